/*
 * Builds a single lazily created registry that ties each obstacle feature name to the class of its
 * values, such as ObstacleKind for the type and Boolean for lighted and grouped.
 */
package com.luciad.ais.model.curve;

import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.ais.model.navaid.IdentifiedTypeDescriptor;
import com.luciad.ais.model.obstacle.kind.ObstacleKind;
import com.luciad.util.ac;
import com.luciad.util.logging.a;

/**
 * AIXM data type definition for obstacle.
 */
public class ObstacleDataType extends IdentifiedTypeDescriptor {

  private static a sLogger =
      com.luciad.util.logging.c.getLogger(ObstacleDataType.class.getName());

  private static ObstacleDataType instance6 = null;

  /**
   * Creates the instance on the first call and returns that same instance afterwards.
   */
  public static FeatureClassRegistry getInstance() {
    if (instance6 == null) {
      instance6 = new ObstacleDataType();
    }
    return instance6;
  }

  protected ObstacleDataType() {
    // All eight registrations share one try block. An IllegalArgumentException from one of them
    // therefore skips the registrations after it, and the exception is only logged at trace level.
    try {
      //noinspection unchecked
      registerFeature(ObstacleAttributes.TYPE, ObstacleKind.class);
      registerFeature(ObstacleAttributes.NAME, String.class);
      registerFeature(ObstacleAttributes.HEIGHT, Integer.class);
      registerFeature(ObstacleAttributes.HEIGHT_UNIT, ac.class);
      registerFeature(ObstacleAttributes.ELEVATION_AT_TOP, Integer.class);
      registerFeature(ObstacleAttributes.ELEVATION_AT_TOP_UNIT, ac.class);
      registerFeature(ObstacleAttributes.GROUPED, Boolean.class);
      registerFeature(ObstacleAttributes.LIGHTED, Boolean.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }

}
