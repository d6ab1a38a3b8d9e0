package com.luciad.ais.model.route;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdShapeList;

/**
 * An airway as a data object that consists of {@link AirwaySegment}s.
 */
public interface AirwaySegmentData extends ILcdDataObject, ILcdShapeList {

    /**
     * Returns the segment at the given index in the airway.
     *
     * @return the segment at the given index in the airway.
     */
    AirwaySegment getSegment(int aIndex);

    /**
     * Returns the number of segments in the airway.
     *
     * @return the number of segments in the airway.
     */
    int getSegmentCount();
}
