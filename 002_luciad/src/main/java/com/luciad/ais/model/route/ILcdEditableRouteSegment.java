package com.luciad.ais.model.route;

import com.luciad.shape.ILcdPoint;

/**
 * Describes an air route segment which is editable.
 */
public interface ILcdEditableRouteSegment extends ILcdRouteSegment {

  /**
   * Sets the sequence number of the current segment to the given sequence number.
   *
   * @param aSequenceNumber the segment sequence number.
   */
  void setSequenceNumber(int aSequenceNumber);

  /**
   * Sets the begin point of the current segment to the given point.
   *
   * @param aBeginPoint the begin point.
   */
  void setBeginPoint(ILcdPoint aBeginPoint);

  /**
   * Sets the end point of the current segment to the given point.
   *
   * @param aEndPoint the end point.
   */
  void setEndPoint(ILcdPoint aEndPoint);
}
