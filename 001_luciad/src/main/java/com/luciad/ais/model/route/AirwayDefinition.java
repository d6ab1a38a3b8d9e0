/*
 * Lazily creates one shared registry that maps airway attribute names to value classes: Type,
 * Level, Distance, Distance unit and Required navigation performance, registered in that order.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.ais.model.airway.attribute.AirwayLevel;
import com.luciad.ais.model.airway.attribute.AirwayType;
import com.luciad.util.au;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Definition of which attributes belong to a given airway.
 */

public class AirwayDefinition extends FeatureClassMap {

    private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(AirwayDefinition.class.getName());

    private static AirwayDefinition instance;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized FeatureClassRegistry getInstance() {
        if (instance == null) {
            instance = new AirwayDefinition();
        }

        return instance;
    }

    protected AirwayDefinition() {
        try {
            registerFeature("Type", AirwayType.class);
            registerFeature("Level", AirwayLevel.class);
            registerFeature("Distance", Float.class);
            registerFeature("Distance unit", au.class);
            registerFeature("Required navigation performance", String.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
