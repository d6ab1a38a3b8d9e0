/*
 * Adds setters for the sequence number and both end points to AirwaySegment; RouteLeg implements
 * them.
 */
package com.luciad.ais.model.route;

import com.luciad.shape.ShapePoint;

public interface Segment extends AirwaySegment {

  public void setSequenceNumber(int aSequenceNr);

  public void setBeginPoint(ShapePoint aBeginP3VField);

  public void setEndPoint(ShapePoint aEndP3VField);
}
