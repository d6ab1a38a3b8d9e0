package com.luciad.ais.model.route;

/**
 * Describes an air route which is editable.
 */
public interface ILcdEditableRoute extends ILcdRoute {
  /**
   * Inserts the given segment in the current route at the given index.
   *
   * @param aSegment                 the segment to be inserted in the route.
   * @param insertBeforeSegmentIndex the index of the segment just after the inserted segment.
   * @return The sequence number of the inserted segment.
   */

  public int insertSegmentAt(ILcdRouteSegment aSegment, int insertBeforeSegmentIndex);

  /**
   * Adds the given segment in the current route according to its sequence number.
   *
   * @param aSegment the segment to be added in the route.
   * @return The sequence number of the inserted segment.
   */
  public int addSegmentBySequenceNumber(ILcdRouteSegment aSegment);

  /**
   * Removes the given segment from the current route.
   *
   * @param aSegment the segment to be removed from the current route.
   */
  public void removeSegment(ILcdRouteSegment aSegment);

  /**
   * Removes the segment at the given index from the current route.
   *
   * @param aIndex the index of the segment to be removed.
   */
  public void removeSegmentAt(int aIndex);

}
