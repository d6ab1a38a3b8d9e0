/*
 * Lazily builds a single shared registry holding one attribute, Identifier, whose values are
 * strings.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Definition of which attributes belong to a given airway identifier.
 */
public class AirwayIdentifierDefinition extends FeatureClassMap {

    private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(AirwayIdentifierDefinition.class.getName());

    private static AirwayIdentifierDefinition instance;

    /**
     * Synchronized lazy creation: the first call constructs the registry, and later calls return
     * that same object.
     */
    public static synchronized FeatureClassRegistry getInstance() {
        if (instance == null) {
            instance = new AirwayIdentifierDefinition();
        }

        return instance;
    }

    protected AirwayIdentifierDefinition() {
        try {
            registerFeature("Identifier", String.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
