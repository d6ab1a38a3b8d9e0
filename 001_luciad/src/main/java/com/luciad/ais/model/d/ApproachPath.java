package com.luciad.ais.model.d;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolyline;
import com.luciad.util.ILcdCloneable;

/**
 * <p>Extends {@link com.luciad.shape.ILcdPolyline} with point getters for a final approach path.</p>
 *
 * @see d
 */
public interface ApproachPath extends ILcdDataObject, ILcdPolyline, ILcdCloneable {

  /**
   * Returns the landing threshold point (in longitude, latitude, ellipsoid height) of this final
   * approach path.
   *
   * @return the landing threshold point or <code>null</code> if not set.
   */
  ILcdPoint getLandingThresholdPoint();

  /**
   * Returns the flight path alignment point (in longitude, latitude, ellipsoid height) of this final
   * approach path.
   *
   * @return the flight path alignment point or <code>null</code> if not set.
   */
  ILcdPoint getFlightPathAlignmentPoint();

}
