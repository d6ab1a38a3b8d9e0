package com.luciad.ais.model.vfr;

import com.luciad.shape.shape3D.ILcd3DEditablePolyline;

/**
 * Interface for a VFR Route which can be edited.
 */
public interface ILcdEditableVFRRoute extends ILcdVFRRoute, ILcd3DEditablePolyline {

  /**
   * Add a route point to this VFR route.
   * @param aVFRRoutePoint the route point that needs to be added.
   */
  void addRoutePoint( ILcdVFRRoutePoint aVFRRoutePoint);

  /**
   * Remove the route point with given index.
   *
   * @param aIndex the index of the route point we wish to remove.
   */
  void removeRoutePoint( int aIndex);

  /**
   * Set the offset.  True means this is an offset route. False means this is not an offset route.
   * @param aOffset the offset (true) or no offset (false).
   */
  void setOffset( boolean aOffset);
}
