package com.luciad.ais.model.d;

import com.luciad.shape.ILcdPoint;

/**
 * Extends {@link b} with point setters for a final approach path.
 *
 * @see d
 */
public interface a extends b {

  /**
   * Sets the landing threshold point (in longitude, latitude, ellipsoid height) of this final
   * approach path.
   *
   * @param aPoint the landing threshold point.
   */
  void b( ILcdPoint aPoint );

  /**
   * Sets the flight path alignment point (in longitude, latitude, ellipsoid height) of this final approach path.
   *
   * @param aPoint the flight path alignment point.
   *
   * @throws IllegalStateException if {@link #b(ILcdPoint)} has not been called before.
   */
  void c( ILcdPoint aPoint );
}
