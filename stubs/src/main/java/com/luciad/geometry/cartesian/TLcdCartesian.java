// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geometry.cartesian;

import com.luciad.internal.util.TLinGeoBufferUtil;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * Geometry in the cartesian plane.
 */
public final class TLcdCartesian {

  private TLcdCartesian() {
  }

  /**
   * Finds the point of a line segment closest to a point.
   *
   * @param aP1 the start of the segment
   * @param aP2 the end of the segment
   * @param aPoint the point
   * @param aResultSFCT the point to move to the closest point of the segment
   * @return the distance from the point to the segment
   */
  public static double closestPointOnLineSegment(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aPoint,
                                                 ILcd2DEditablePoint aResultSFCT) {
    double dx = aP2.getX() - aP1.getX();
    double dy = aP2.getY() - aP1.getY();
    double lengthSquared = dx * dx + dy * dy;
    double t = lengthSquared == 0 ? 0
                                  : ((aPoint.getX() - aP1.getX()) * dx + (aPoint.getY() - aP1.getY()) * dy) / lengthSquared;
    t = Math.max(0, Math.min(1, t));
    double x = aP1.getX() + t * dx;
    double y = aP1.getY() + t * dy;
    aResultSFCT.move2D(x, y);
    return Math.hypot(aPoint.getX() - x, aPoint.getY() - y);
  }

  /**
   * Returns the distance from the centre of an ellipse to its edge in a direction.
   *
   * @param aA the semi-axis along the x axis of the ellipse
   * @param aB the semi-axis along the y axis of the ellipse
   * @param aAngle the direction, in degrees counter-clockwise from the x axis
   * @return the distance to the edge
   */
  public static double ellipticalDistance2D(double aA, double aB, double aAngle) {
    if (aA == aB) {
      return aA;
    }
    double angle = Math.toRadians(aAngle);
    double bCos = aB * Math.cos(angle);
    double aSin = aA * Math.sin(angle);
    return aA * aB / Math.sqrt(bCos * bCos + aSin * aSin);
  }

  /**
   * Tells whether the segment (x1, y1)-(x2, y2) and the segment (x3, y3)-(x4, y4) have a point in
   * common (touching end points included).
   *
   * @return true if the segments intersect
   */
  public static boolean intersects2DLS(double aX1, double aY1, double aX2, double aY2,
                                       double aX3, double aY3, double aX4, double aY4) {
    double d1 = orientation(aX3, aY3, aX4, aY4, aX1, aY1);
    double d2 = orientation(aX3, aY3, aX4, aY4, aX2, aY2);
    double d3 = orientation(aX1, aY1, aX2, aY2, aX3, aY3);
    double d4 = orientation(aX1, aY1, aX2, aY2, aX4, aY4);
    if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
      return true;
    }
    return (d1 == 0 && onSegment(aX3, aY3, aX4, aY4, aX1, aY1))
           || (d2 == 0 && onSegment(aX3, aY3, aX4, aY4, aX2, aY2))
           || (d3 == 0 && onSegment(aX1, aY1, aX2, aY2, aX3, aY3))
           || (d4 == 0 && onSegment(aX1, aY1, aX2, aY2, aX4, aY4));
  }

  /**
   * Computes the intersection of the line through (x1, y1) and (x2, y2) with the line through
   * (x3, y3) and (x4, y4). For parallel lines the result is not moved.
   *
   * @param aResultSFCT the point to move to the intersection
   */
  public static void intersection2DLSSFCT(double aX1, double aY1, double aX2, double aY2,
                                          double aX3, double aY3, double aX4, double aY4,
                                          ILcd2DEditablePoint aResultSFCT) {
    double dx1 = aX2 - aX1;
    double dy1 = aY2 - aY1;
    double dx2 = aX4 - aX3;
    double dy2 = aY4 - aY3;
    double denominator = dx1 * dy2 - dy1 * dx2;
    if (denominator == 0) {
      return;
    }
    double t = ((aX3 - aX1) * dy2 - (aY3 - aY1) * dx2) / denominator;
    aResultSFCT.move2D(aX1 + t * dx1, aY1 + t * dy1);
  }

  /**
   * Computes the contour of a buffer in the plane.
   *
   * @param aGeoBuffer the buffer: its base shape, width and end cap style
   * @return the contour: the outer ring first, then the holes
   * @see TLinGeoBufferUtil#getCartesianBufferContour2D
   */
  public static ILcdComplexPolygon computeBufferContour2D(ILcdGeoBuffer aGeoBuffer) {
    return TLinGeoBufferUtil.getCartesianBufferContour2D(aGeoBuffer);
  }

  private static double orientation(double aX1, double aY1, double aX2, double aY2, double aX, double aY) {
    return (aX2 - aX1) * (aY - aY1) - (aY2 - aY1) * (aX - aX1);
  }

  private static boolean onSegment(double aX1, double aY1, double aX2, double aY2, double aX, double aY) {
    return Math.min(aX1, aX2) <= aX && aX <= Math.max(aX1, aX2) && Math.min(aY1, aY2) <= aY && aY <= Math.max(aY1, aY2);
  }
}
