package com.luciad.ais.model.sector;

/**
 * A collection of {@link SectorDataObject}s that offers modifiers to change the structure.
 *
 */
public interface SectorContainer extends SectorCollection {
    void addSector( SectorDataObject aSector );

    void removeSector( SectorDataObject aSector );

    /**
     * Removes by position, unlike removeSector, which removes by object.
     */
    void removeSectorAt( int aIndex );
}
