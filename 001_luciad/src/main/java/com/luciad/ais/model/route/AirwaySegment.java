package com.luciad.ais.model.route;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;
import com.luciad.shape.E;

/**
 * A segment of an airway.
 * <p>
 * An AirwaySegment has a startPoint and an endPoint. Both are of type {@link D}.
 * </p>
 */
public interface AirwaySegment extends ILcdDataObject, E, Cloneable {

    /**
     * Returns the sequence number of this airway segment.
     *
     * @return the sequence number of this airway segment.
     */
    int getSequenceNumber();

    /**
     * Returns the point that lies at the start of this airway segment.
     *
     * @return the point that lies at the start of this airway segment.
     */
    D getStartPoint();

    /**
     * Returns the point that lies at the end of this airway segment.
     *
     * @return the point that lies at the end of this airway segment.
     */
    D getEndPoint();

    /**
     * Returns a cloned instance of this object.
     *
     * @return a clone of this object.
     */
    @Override
    Object clone();
}
