package com.luciad.ais.geodesy;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.internal.geodesy.TLinEllipsoidCircleUtil;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * TLcdEllipsoidCircleUtil is a utility for circles on an ellipsoid.
 */
public class TLcdEllipsoidCircleUtil {

  /**
   * Finds the center of the circle that passes through the three specified points on an ellipsoid.
   *
   * @param aP1        the first point on the circle
   * @param aP2        the second point on the circle
   * @param aP3        the third point on the circle
   * @param aEllipsoid the ellipsoid to compute on
   * @param aResult    the result (the center point)
   * @return the radius of the circle
   */
  public static double findCenter( ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3,
                                   ILcdEllipsoid aEllipsoid, ILcd2DEditablePoint aResult ) {

    // Delegates with the same arguments. The center is written into aResult, overwriting its
    // previous coordinates, and the radius is the return value, so aResult must be a point the
    // caller is willing to have changed.
    return TLinEllipsoidCircleUtil.findCenter( aP1, aP2, aP3, aEllipsoid, aResult );
  }

}
