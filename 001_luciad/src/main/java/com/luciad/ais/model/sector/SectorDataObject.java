package com.luciad.ais.model.sector;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.util.ac;

/**
 * A sector with a number, an altitude and an altitude unit.
 */
public interface SectorDataObject extends ILcdDataObject,
        com.luciad.shape.g {

    int getNumber();

    /**
     * Returns a boxed Integer, so the altitude may be null.
     */
    Integer getAltitude();

    ac getAltitudeUnit();
}
