package com.luciad.ais.model.sector;

/**
 * Names of the sector properties.
 *
 */
public interface SectorPropertyNames {
    /**
     * These names are used to look up properties on the sector data type.
     */
    String NUMBER_PROPERTY = "Number";
    String ALTITUDE_PROPERTY = "Altitude";
    String ALTITUDE_UNIT_PROPERTY = "Altitude unit";
}
