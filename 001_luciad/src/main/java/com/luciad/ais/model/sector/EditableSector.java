package com.luciad.ais.model.sector;

import com.luciad.util.TLcdAltitudeUnit;

/**
 * A sector whose number, altitude and altitude unit can be changed.
 *
 */
public interface EditableSector extends SectorDataObject,
        com.luciad.shape.shape2D.ILcd2DEditableArcBand {

    /**
     * The argument is the sector number that getNumber reads back.
     */
    void setNumber( int aIndex );

    void setAltitude( Integer aAltitude );

    void setAltitudeUnit( TLcdAltitudeUnit aUnit );
}
