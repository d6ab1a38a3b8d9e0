package com.luciad.ais.model.text;

import com.luciad.shape.b.A;

/**
 * A route is a polyline that describes a path through space.
 * A route consists of route points, to which attributes can be attached.
 */
public interface Route extends Entity, A {

  /**
   * Adds a route point to this route.<p/>
   *
   * @param aRoutePoint The new route point.
   */
  public void addPoint(RoutePoint aRoutePoint);

  /**
   * Removes a route point from this route.<p/>
   *
   * @param aRouteIndex The index of the route point to remove.
   */
  public void removePoint(int aRouteIndex);

  /**
   * Sets the active status of this route.<p/>
   *
   * @param aActive The active flag value.
   */
  public void setActive(boolean aActive);
}
