package com.luciad.ais.model.route;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;

/**
 * Describes an air route path.
 * The ILcdRouteSegment class is a subclass of an ILcdPointList.
 */
public interface ILcdRouteSegment extends ILcdDataObject, ILcdPointList, Cloneable {
  /**
   * Gets the sequence number of the current segment in the route.
   *
   * @return the sequence number of the current segment in the route.
   */
  int getSequenceNumber();

  /**
   * Gets the begin point of the current segment.
   *
   * @return the begin point of the current segment.
   */
  ILcdPoint getBeginPoint();

  /**
   * Gets the end point of the current segment.
   *
   * @return the end point of the current segment.
   */
  ILcdPoint getEndPoint();

  /**
   * Returns a copy of this ILcdRouteSegment
   *
   * @return a copy of this ILcdRouteSegment.
   */
  Object clone();
}
