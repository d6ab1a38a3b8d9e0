package com.luciad.ais.model.d;

import com.luciad.shape.ILcdPoint;

/**
 * Extends {@link ApproachPath} with point setters for a final approach path.
 *
 * @see d
 */
public interface ApproachPathPointSetter extends ApproachPath {

  /**
   * Sets the landing threshold point (in longitude, latitude, ellipsoid height) of this final
   * approach path.
   *
   * @param aPoint the landing threshold point.
   */
  void setLandingThresholdPoint( ILcdPoint aPoint );

  /**
   * Sets the flight path alignment point (in longitude, latitude, ellipsoid height) of this final approach path.
   *
   * @param aPoint the flight path alignment point.
   *
   * @throws IllegalStateException if {@link #setLandingThresholdPoint(ILcdPoint)} has not been called before.
   */
  void setFlightPathAlignmentPoint( ILcdPoint aPoint );
}
