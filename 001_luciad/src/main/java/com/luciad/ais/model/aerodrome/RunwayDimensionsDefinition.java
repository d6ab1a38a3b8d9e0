/*
 * Builds one shared feature registry for surface dimensions, created on the first getInstance call
 * and reused after that. It registers length and width as Double, their units as LengthUnit, and
 * the surface type as SurfaceType, using the SurfaceFields keys.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.airfield.SurfaceType;
import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.LengthUnit;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

public class RunwayDimensionsDefinition extends FeatureClassMap {

  private static Logger sLogger = LoggerFactory.getLogger(RunwayDimensionsDefinition.class.getName());
  private static RunwayDimensionsDefinition sInstance;

  public static FeatureClassRegistry getInstance() {
    if (sInstance == null) {
      sInstance = new RunwayDimensionsDefinition();
    }
    return sInstance;
  }

  protected RunwayDimensionsDefinition() {
    try {
      registerFeature(SurfaceFields.LENGTH, Double.class);
      registerFeature(SurfaceFields.LENGTH_UNIT, LengthUnit.class);
      registerFeature(SurfaceFields.WIDTH, Double.class);
      registerFeature(SurfaceFields.WIDTH_UNIT, LengthUnit.class);
      registerFeature(SurfaceFields.SURFACE_TYPE, SurfaceType.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
