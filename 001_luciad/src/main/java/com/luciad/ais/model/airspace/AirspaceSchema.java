package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.AirspaceClass;
import com.luciad.ais.model.airspace.type.AirspaceType;
import com.luciad.ais.model.attribute.AltitudeReference;
import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.AltitudeUnit;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

/**
 * A lazily created, process-wide FeatureClassMap that registers the names and value types of the
 * nine airspace features in a fixed order.
 */
public class AirspaceSchema extends FeatureClassMap {
   private static Logger sLogger = LoggerFactory.getLogger(AirspaceSchema.class.getName());

  private static AirspaceSchema instance;

  /**
   * Returns a field schema, which defines the fields of the
   * airspace features.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    // getInstance is synchronized, so concurrent first calls still create only one schema.
    if (instance == null) {
      instance = new AirspaceSchema();
    }
    return instance;
  }

  /**
   * Constructs a new AirspaceSchema.
   */
  protected AirspaceSchema() {
    try {
      registerFeature("Name", String.class);
      registerFeature("Type", AirspaceType.class);
      registerFeature("Upper Limit", Float.class);
      registerFeature("Upper Limit Unit", AltitudeUnit.class);
      registerFeature("Lower Limit", Float.class);
      registerFeature("Lower Limit Unit", AltitudeUnit.class);
      registerFeature("Upper Limit Reference", AltitudeReference.class);
      registerFeature("Lower Limit Reference", AltitudeReference.class);
      registerFeature("Class", AirspaceClass.class);
    } catch (IllegalArgumentException exc) {
      sLogger.trace("An exception occurred: " + exc);
    }
  }
}
