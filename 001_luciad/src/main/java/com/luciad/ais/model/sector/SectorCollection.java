package com.luciad.ais.model.sector;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdShapeList;

/**
 * A shape list of sectors. Each sector is a separate element of the list.
 *
 */
public interface SectorCollection extends ILcdDataObject,
        ILcdShapeList {

    int getSectorCount();

    /**
     * Valid indices run from zero to getSectorCount() minus one.
     */
    SectorDataObject getSector( int aIndex );
}
