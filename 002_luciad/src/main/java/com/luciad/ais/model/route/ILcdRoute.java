package com.luciad.ais.model.route;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdShapeList;

/**
 * Describes an Air Route.
 * The ILcdRoute class is a data object which holds route segments.
 */
public interface ILcdRoute extends ILcdDataObject, ILcdShapeList {

  /**
   * Returns the route segment at the given index.
   *
   * @param aIndex the index.
   * @return the route segment at the given index.
   */
  ILcdRouteSegment getSegment(int aIndex);

  /**
   * Returns the amount of route segments.
   *
   * @return the amount of route segments.
   */
  int getSegmentCount();
}
