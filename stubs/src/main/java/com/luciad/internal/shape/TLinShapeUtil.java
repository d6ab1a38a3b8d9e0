// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Plane geometry on point lists, in the plane of their coordinates (lon/lat degrees are treated as
 * plane x/y). Used by the point list, polygon and bounds classes of the stand-in.
 */
public final class TLinShapeUtil {

  /**
   * Absolute tolerance, in coordinate units, for "on the outline" tests.
   */
  public static final double EPSILON = 1e-9;

  private TLinShapeUtil() {
  }

  /**
   * Even-odd (crossing number) test of a location against the closed outline of a point list.
   * Locations on the outline count as inside.
   *
   * @param aPointList the outline; the closing edge from the last to the first point is implied
   * @param aX the x of the location
   * @param aY the y of the location
   * @return true if the location is inside or on the outline
   */
  public static boolean polygonContains2D(ILcdPointList aPointList, double aX, double aY) {
    int count = aPointList.getPointCount();
    if (count < 3) {
      return outlineContains2D(aPointList, true, aX, aY);
    }
    boolean inside = false;
    ILcdPoint previous = aPointList.getPoint(count - 1);
    for (int i = 0; i < count; i++) {
      ILcdPoint current = aPointList.getPoint(i);
      double x1 = previous.getX();
      double y1 = previous.getY();
      double x2 = current.getX();
      double y2 = current.getY();
      if (onSegment(x1, y1, x2, y2, aX, aY)) {
        return true;
      }
      if ((y1 > aY) != (y2 > aY)) {
        double xCross = x1 + (aY - y1) * (x2 - x1) / (y2 - y1);
        if (aX < xCross) {
          inside = !inside;
        }
      }
      previous = current;
    }
    return inside;
  }

  /**
   * Tells whether a location lies on the outline of a point list.
   *
   * @param aPointList the points
   * @param aClosed whether the edge from the last to the first point belongs to the outline
   * @param aX the x of the location
   * @param aY the y of the location
   * @return true if the location is on one of the edges (or equals the only point)
   */
  public static boolean outlineContains2D(ILcdPointList aPointList, boolean aClosed, double aX, double aY) {
    int count = aPointList.getPointCount();
    if (count == 1) {
      ILcdPoint p = aPointList.getPoint(0);
      return Math.abs(p.getX() - aX) <= EPSILON && Math.abs(p.getY() - aY) <= EPSILON;
    }
    int edges = aClosed ? count : count - 1;
    for (int i = 0; i < edges; i++) {
      ILcdPoint p1 = aPointList.getPoint(i);
      ILcdPoint p2 = aPointList.getPoint((i + 1) % count);
      if (onSegment(p1.getX(), p1.getY(), p2.getX(), p2.getY(), aX, aY)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the orientation of the closed outline of a point list from its signed area.
   *
   * @param aPointList the outline
   * @return ILcdPolygon.COUNTERCLOCKWISE, ILcdPolygon.CLOCKWISE, or ILcdPolygon.INVALID_ORIENTATION
   *         when the area is zero
   */
  public static int orientation(ILcdPointList aPointList) {
    int count = aPointList.getPointCount();
    double area = 0;
    for (int i = 0; i < count; i++) {
      ILcdPoint p1 = aPointList.getPoint(i);
      ILcdPoint p2 = aPointList.getPoint((i + 1) % count);
      area += p1.getX() * p2.getY() - p2.getX() * p1.getY();
    }
    if (area > 0) {
      return ILcdPolygon.COUNTERCLOCKWISE;
    }
    if (area < 0) {
      return ILcdPolygon.CLOCKWISE;
    }
    return ILcdPolygon.INVALID_ORIENTATION;
  }

  /**
   * Counts the edges of a point list that intersect (or touch) the segment between two points.
   *
   * @param aPointList the points
   * @param aClosed whether the edge from the last to the first point is counted
   * @param aP1 the start of the segment
   * @param aP2 the end of the segment
   * @return the number of edges that intersect the segment
   */
  public static int segmentIntersectionCount(ILcdPointList aPointList, boolean aClosed, ILcdPoint aP1, ILcdPoint aP2) {
    int count = aPointList.getPointCount();
    int edges = count < 2 ? 0 : (aClosed ? count : count - 1);
    int result = 0;
    for (int i = 0; i < edges; i++) {
      ILcdPoint q1 = aPointList.getPoint(i);
      ILcdPoint q2 = aPointList.getPoint((i + 1) % count);
      if (TLcdCartesian.intersects2DLS(aP1.getX(), aP1.getY(), aP2.getX(), aP2.getY(),
                                       q1.getX(), q1.getY(), q2.getX(), q2.getY())) {
        result++;
      }
    }
    return result;
  }

  /**
   * Returns the plane length of a point list.
   *
   * @param aPointList the points
   * @param aClosed whether the closing edge is included
   * @return the sum of the edge lengths
   */
  public static double length2D(ILcdPointList aPointList, boolean aClosed) {
    int count = aPointList.getPointCount();
    int edges = count < 2 ? 0 : (aClosed ? count : count - 1);
    double length = 0;
    for (int i = 0; i < edges; i++) {
      ILcdPoint p1 = aPointList.getPoint(i);
      ILcdPoint p2 = aPointList.getPoint((i + 1) % count);
      length += Math.hypot(p2.getX() - p1.getX(), p2.getY() - p1.getY());
    }
    return length;
  }

  /**
   * Moves a point to the location at a fraction of the plane length of a point list; z is
   * interpolated too when the result is a 3D point.
   *
   * @param aPointList the points
   * @param aClosed whether the closing edge is included
   * @param aParameter the fraction of the length, from 0 (first point) to 1 (end)
   * @param aPointSFCT the point to move
   */
  public static void pointAt2D(ILcdPointList aPointList, boolean aClosed, double aParameter, ILcd2DEditablePoint aPointSFCT) {
    int count = aPointList.getPointCount();
    int edges = count < 2 ? 0 : (aClosed ? count : count - 1);
    double total = length2D(aPointList, aClosed);
    double wanted = Math.max(0, Math.min(1, aParameter)) * total;
    ILcdPoint first = aPointList.getPoint(0);
    ILcdPoint p1 = first;
    ILcdPoint p2 = first;
    double fraction = 0;
    for (int i = 0; i < edges; i++) {
      p1 = aPointList.getPoint(i);
      p2 = aPointList.getPoint((i + 1) % count);
      double edge = Math.hypot(p2.getX() - p1.getX(), p2.getY() - p1.getY());
      if (wanted <= edge || i == edges - 1) {
        fraction = edge == 0 ? 0 : Math.min(1, wanted / edge);
        break;
      }
      wanted -= edge;
    }
    double x = p1.getX() + fraction * (p2.getX() - p1.getX());
    double y = p1.getY() + fraction * (p2.getY() - p1.getY());
    if (aPointSFCT instanceof ILcd3DEditablePoint) {
      double z = p1.getZ() + fraction * (p2.getZ() - p1.getZ());
      ((ILcd3DEditablePoint) aPointSFCT).move3D(x, y, z);
    } else {
      aPointSFCT.move2D(x, y);
    }
  }

  /**
   * Sets the given bounds to the smallest box holding all points of a point list. An empty list
   * leaves the bounds untouched.
   *
   * @param aPointList the points
   * @param aBoundsSFCT the bounds to set
   * @return the given bounds
   */
  public static ILcd3DEditableBounds boundsSFCT(ILcdPointList aPointList, ILcd3DEditableBounds aBoundsSFCT) {
    int count = aPointList.getPointCount();
    for (int i = 0; i < count; i++) {
      ILcdPoint p = aPointList.getPoint(i);
      if (i == 0) {
        aBoundsSFCT.move3D(p.getX(), p.getY(), p.getZ());
        aBoundsSFCT.setWidth(0);
        aBoundsSFCT.setHeight(0);
        aBoundsSFCT.setDepth(0);
      } else {
        aBoundsSFCT.setToIncludePoint3D(p);
      }
    }
    return aBoundsSFCT;
  }

  /**
   * Returns a new point, of the kind of the bounds' location, at the centre of the bounds.
   *
   * @param aBounds the bounds
   * @return the centre point
   */
  public static ILcdPoint centre(ILcdBounds aBounds) {
    ILcd3DEditablePoint centre = aBounds.getLocation().cloneAs3DEditablePoint();
    centre.translate3D(aBounds.getWidth() / 2.0, aBounds.getHeight() / 2.0, aBounds.getDepth() / 2.0);
    return centre;
  }

  /**
   * Tells whether a location lies on a segment, within EPSILON.
   */
  private static boolean onSegment(double aX1, double aY1, double aX2, double aY2, double aX, double aY) {
    double dx = aX2 - aX1;
    double dy = aY2 - aY1;
    double lengthSquared = dx * dx + dy * dy;
    double t = lengthSquared == 0 ? 0 : ((aX - aX1) * dx + (aY - aY1) * dy) / lengthSquared;
    t = Math.max(0, Math.min(1, t));
    double px = aX1 + t * dx - aX;
    double py = aY1 + t * dy - aY;
    return px * px + py * py <= EPSILON * EPSILON;
  }
}
