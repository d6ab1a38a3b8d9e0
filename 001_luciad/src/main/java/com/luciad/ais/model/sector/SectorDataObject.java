package com.luciad.ais.model.sector;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.util.TLcdAltitudeUnit;

/**
 * A sector with a number, an altitude and an altitude unit.
 */
public interface SectorDataObject extends ILcdDataObject,
        com.luciad.shape.ILcdArcBand {

    int getNumber();

    /**
     * Returns a boxed Integer, so the altitude may be null.
     */
    Integer getAltitude();

    TLcdAltitudeUnit getAltitudeUnit();
}
