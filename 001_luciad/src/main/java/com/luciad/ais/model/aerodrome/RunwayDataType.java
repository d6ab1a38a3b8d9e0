package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.TLcdDistanceUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A registry for the features of a runway.
 */
public class RunwayDataType extends FeatureClassMap {

  private static ILcdLogger sLogger =
          TLcdLoggerFactory.getLogger(RunwayDataType.class.getName());

  // Static members
  private static RunwayDataType instance;

  // Static methods

  /**
   * Returns the shared instance of this class, creating it on first use.
   *
   * @return the shared instance of this class.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new RunwayDataType();
    }
    return instance;
  }

  // Constructors

  protected RunwayDataType() {
    try {
      // All five registrations share one try block. If one throws IllegalArgumentException, the
      // registrations after it are skipped.
      registerFeature("Identifier", String.class);
      registerFeature("Magnetic heading", Float.class);
      registerFeature("Runway Length", Double.class);
      // The length unit is a separate feature from the length value, so the two must be read
      // together.
      registerFeature("Runway Length Unit", TLcdDistanceUnit.class);
      registerFeature("True Bearing", Float.class);
    } catch (IllegalArgumentException e) {
      // The failure is only traced. Construction still succeeds, but the instance may lack some
      // features.
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
