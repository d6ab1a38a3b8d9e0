/*
 * Builds one shared feature registry for aerodromes, created on the first getInstance call and
 * reused after that. The constructor maps the AerodromeFields names to value classes: operations
 * type maps to AirportUsage and the other four map to String.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.airfield.AirportUsage;
import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

public class AerodromeDefinition extends FeatureClassMap {

  private static Logger sLogger = LoggerFactory.getLogger(AerodromeDefinition.class.getName());
  private static AerodromeDefinition sInstance;

  public static FeatureClassRegistry getInstance() {
    if (sInstance == null) {
      sInstance = new AerodromeDefinition();
    }
    return sInstance;
  }

  protected AerodromeDefinition() {
    try {
      registerFeature(AerodromeFields.IDENTIFICATION, String.class);
      registerFeature(AerodromeFields.NAME, String.class);
      registerFeature(AerodromeFields.ICAO_REGION, String.class);
      registerFeature(AerodromeFields.OPERATIONS_TYPE, AirportUsage.class);
      registerFeature(AerodromeFields.MAGNETIC_VARIATION, String.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
