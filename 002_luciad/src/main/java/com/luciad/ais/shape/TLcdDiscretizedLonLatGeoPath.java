package com.luciad.ais.shape;

import com.luciad.ais.geodesy.TLcdEllipsoidCircleUtil;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geodesy.TLcdGeodeticDatum;
import com.luciad.internal.ais.shape.CoordinatePointList;
import com.luciad.internal.ais.shape.PathLegGeometry;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape2D.TLcdLonLatPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.util.ILcdInvalidateable;
import com.luciad.util.TLcdLineType;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.Stack;
import java.util.Vector;

public class TLcdDiscretizedLonLatGeoPath extends ALcdDiscretizedGeoPath
    implements ILcdInvalidateable {
  private static ILcdLogger logger = TLcdLoggerFactory.getLogger(TLcdDiscretizedLonLatGeoPath.class.getName());

  public static final int SUBPOINTLIST_INTERSECTION_CORRECTION = 0;
  public static final int ARC_CENTER_CORRECTION = 1;

  private static final ILcdEllipsoid DEFAULT_ELLIPSOID = new TLcdGeodeticDatum().getEllipsoid();

  private ILcdEllipsoid ellipsoid = DEFAULT_ELLIPSOID;

  /**
   * Set by circle legs. The next linear, arc or subpoint list leg clears the buffer and resets it.
   */
  private boolean restartPending = false;
  private transient boolean boundsValid = false;
  private transient PointListPool pool;

  /**
   * Also serves as the lock around every discretization and polygon access.
   */
  private CoordinatePointList pointBuffer;
  private Vector legStartIndices;
  private static int poolSize = 2;
  private Stack legStack = new Stack();
  private static final double DEFAULT_RESOLUTION_DISTANCE = 10000; // In meters.
  private static final double DEFAULT_RESOLUTION_ANGLE = 5; // In degrees.
  private static final double ANGLE_THRESHOLD = 0.2; // In meters.
  private double resolutionDistance = DEFAULT_RESOLUTION_DISTANCE;
  private double resolutionAngle = DEFAULT_RESOLUTION_ANGLE;
  private transient ILcd2DEditableBounds bounds = new TLcdLonLatHeightBounds();

  public TLcdDiscretizedLonLatGeoPath() {
     pointBuffer = new CoordinatePointList() {
      @Override
      protected ILcd2DEditablePoint create2DEditablePoint(double x, double y) {
        return new TLcdLonLatPoint(x, y);
      }
  };
    legStartIndices = new Vector();
  }

  /**
   * Copies the legs, pointBuffer, legStartIndices and bounds of the source, so discretizing either
   * object leaves the points of the other alone. The copy gets its own pool on first use.
   */
  public TLcdDiscretizedLonLatGeoPath(TLcdDiscretizedLonLatGeoPath discretizedGeoPath) {
    for (int i = 0; i < discretizedGeoPath.getLegCount(); i++) {
      super.addLeg(discretizedGeoPath.getLeg(i));
    }
    synchronized(discretizedGeoPath.pointBuffer) {
      pointBuffer = (CoordinatePointList) discretizedGeoPath.pointBuffer.clone();
      legStartIndices = (Vector) discretizedGeoPath.legStartIndices.clone();
      restartPending = discretizedGeoPath.restartPending;
      boundsValid = discretizedGeoPath.boundsValid;
      if (discretizedGeoPath.bounds != null) {
        bounds.move2D(discretizedGeoPath.bounds.getLocation());
        bounds.setWidth(discretizedGeoPath.bounds.getWidth());
        bounds.setHeight(discretizedGeoPath.bounds.getHeight());
      }
    }
  }

  private void clearPointList(ILcd2DEditablePointList pointList) {
    while (pointList.getPointCount() > 0) {
      pointList.removePointAt(0);
    }
  }

  /**
   * pool is transient and may be null, so it is created on first use.
   */
  private PointListPool getPool() {
    if (pool == null) {
      pool = new PointListPool(poolSize);
    }
    return pool;
  }

  /**
   * Returns a pooled polygon that wraps pointBuffer itself, not a copy, so it reflects any later
   * rediscretization.
   */
  private ILcdPolygon getPolygon() {
    synchronized(pointBuffer) {
      if (!boundsValid) {
        discretizePath(pointBuffer);
      }
      return getPool().nextPolygon(pointBuffer);
    }
  }

  @Override
  public ILcdBounds getBounds() {
    if (!boundsValid) {
      refreshPath();
    }
    return bounds;
  }

  /**
   * The clone gets its own pool and buffer. legStartIndices and legStack are emptied and bounds is
   * nulled because boundsValid=false forces a full rediscretization on first use, which rebuilds
   * them.
   */
  @Override
  public Object clone() {
    TLcdDiscretizedLonLatGeoPath clone = (TLcdDiscretizedLonLatGeoPath) super.clone();
    clone.pool = new PointListPool(poolSize);
    synchronized(pointBuffer) {
      clone.pointBuffer = (CoordinatePointList) pointBuffer.clone();
    }
    clone.legStartIndices = (Vector) legStartIndices.clone();
    clone.legStartIndices.removeAllElements();
    clone.legStack = (Stack) legStack.clone();
    clone.legStack.removeAllElements();
    clone.bounds = null;
    clone.boundsValid = false;
    return clone;
  }

  @Override
  public ILcdPoint getFocusPoint() {
    synchronized(pointBuffer) {
      return getPolygon().getFocusPoint();
    }
  }

  @Override
  public boolean contains2D(ILcdPoint point) {
    synchronized(pointBuffer) {
      return getPolygon().contains2D(point);
    }
  }

  @Override
  public boolean contains2D(double x, double y) {
    synchronized(pointBuffer) {
      return getPolygon().contains2D(x, y);
    }
  }

  @Override
  public boolean contains3D(ILcdPoint point) {
    synchronized(pointBuffer) {
      return getPolygon().contains3D(point);
    }
  }

  @Override
  public boolean contains3D(double x, double y, double z) {
    synchronized(pointBuffer) {
      return getPolygon().contains3D(x, y, z);
    }
  }

  @Override
  public int getOrientation() {
    synchronized(pointBuffer) {
      return getPolygon().getOrientation();
    }
  }

  @Override
  public int getPointCount() {
    synchronized(pointBuffer) {
      return getPolygon().getPointCount();
    }
  }

  @Override
  public ILcdPoint getPoint(int index) throws IndexOutOfBoundsException {
    synchronized(pointBuffer) {
      return getPolygon().getPoint(index);
    }
  }

  @Override
  public void addLeg(ILcdGeoPathLeg geoPathLeg) {
    // Marked stale before the change so that the next read rediscretizes; invalidate() rebuilds at
    // once instead.
    this.boundsValid = false;
    super.addLeg(geoPathLeg);
  }

  @Override
  public boolean removeLeg(ILcdGeoPathLeg geoPathLeg) {
    this.boundsValid = false;
    return super.removeLeg(geoPathLeg);
  }

  @Override
  public void insertLegAt(ILcdGeoPathLeg geoPathLeg, int index) {
    this.boundsValid = false;
    super.insertLegAt(geoPathLeg, index);
  }

  @Override
  public void removeLegAt(int index) {
    this.boundsValid = false;
    super.removeLegAt(index);
  }

  /**
   * Rebuilds right away rather than waiting for the next read.
   */
  public void invalidate() {
    refreshPath();
  }

  public void invalidateObject() {
    invalidate();
  }

  private void refreshPath() {
    synchronized(pointBuffer) {
      discretizePath(pointBuffer);
    }
  }

  /**
   * Rebuilds the whole point list from the legs. Each leg is discretized together with the leg
   * after it, whose point ends it. legStartIndices gets the buffer size before each leg plus a
   * final entry equal to the total count, and legStack collects the legs already done.
   */
  private void discretizePath(ILcd2DEditablePointList pointList) {
    int leg_count = getLegCount();
    clearPointList(pointList);
    legStartIndices.clear();
    legStack.removeAllElements();
    if (leg_count > 0) {
      ILcdGeoPathLeg current_leg = null;
      ILcdGeoPathLeg previous_leg = getLeg(0);
      int currentIndex;
      for (int counter = 0; counter < leg_count; counter++) {
        legStartIndices.add(new Integer(pointList.getPointCount()));
        // Wraps to leg 0 for the last leg, which closes the ring: with 3 legs the pairs are (0,1),
        // (1,2), (2,0).
        currentIndex = (counter + 1) % leg_count;
        current_leg = getLeg(currentIndex);
        discretizeLeg(current_leg, previous_leg, pointList, legStack);
        // Pushed only after discretizeLeg, so inside it legStack.peek() is the leg before
        // previous_leg, which the subpoint list junction checks rely on.
        legStack.push(previous_leg);
        previous_leg = current_leg;
      }
      // Leg type 8 is a subpoint list.
      if ((pointList.getPointCount() >= 4) && ((getLeg(leg_count - 1).getType() == 8)
                                               || (getLeg(0).getType() == 8))) {
        // The reads below touch indices count-2, count-1, 0, 1 and 2, which is why at least 4
        // points are required.
        ILcd2DEditablePoint previousStart = new TLcdLonLatPoint();
        ILcd2DEditablePoint previousEnd = new TLcdLonLatPoint();
        ILcd2DEditablePoint currentStart = new TLcdLonLatPoint();
        ILcd2DEditablePoint currentEnd = new TLcdLonLatPoint();
        // If the last leg is a subpoint list, its final segment is tested against the first
        // segment. Otherwise the closing segment is tested against the first segment of the
        // subpoint list.
        if (getLeg(leg_count - 1).getType() == 8) {
          previousStart.move2D(pointList.getPoint(pointList.getPointCount() - 2));
          previousEnd.move2D(pointList.getPoint(pointList.getPointCount() - 1));
          currentStart.move2D(pointList.getPoint(0));
          currentEnd.move2D(pointList.getPoint(1));
        } else {
          previousStart.move2D(pointList.getPoint(pointList.getPointCount() - 1));
          previousEnd.move2D(pointList.getPoint(0));
          currentStart.move2D(pointList.getPoint(1));
          currentEnd.move2D(pointList.getPoint(2));
        }
        int intersection_result = TLcdEllipsoidUtil.intersection2DLineSegments(previousStart, previousEnd, currentStart, currentEnd, ellipsoid,
            0.001, new TLcdLonLatPoint(), new TLcdLonLatPoint());
        // Result 1 is treated as a crossing and -1 leaves the points as they are. Any other result
        // falls through to the 1 meter proximity check.
        if (intersection_result == 1) {
          // If the two subpointlist leg segment intersect each other, it is clear that we can remove the end point from the last
          // subpointlist and the start point from the first one
          if (getLeg(leg_count - 1).getType() == 8) {
            if (acceptCorrection(getLeg(leg_count - 1), SUBPOINTLIST_INTERSECTION_CORRECTION, pointList.getPoint(pointList.getPointCount() - 1),
                                 pointList.getPoint(0))) {
              pointList.removePointAt(pointList.getPointCount() - 1);
            }
          } else {
            if (acceptCorrection(getLeg(0), SUBPOINTLIST_INTERSECTION_CORRECTION, pointList.getPoint(1), pointList.getPoint(0))) {
              pointList.removePointAt(1);
              // Leg 0 keeps start 0. Every later leg, including the sentinel, starts one point
              // earlier after point 1 is removed.
              for (int i = 1; i < legStartIndices.size(); i++) {
                Integer old_index = (Integer) legStartIndices.get(i);
                legStartIndices.set(i, new Integer(old_index.intValue() - 1));
              }
            }
          }
        } else if (intersection_result != -1) {
          // They don't intersect, but they could contain points that are close to each other
          double distance_geoborder_end_to_first_segment_start = ellipsoid.geodesicDistance(previousEnd, currentStart);
          // Distances are in meters; endpoints within 1 meter are treated as the same point.
          if (distance_geoborder_end_to_first_segment_start <= 1) {
            if (getLeg(leg_count - 1).getType() == 8) {
              if (acceptCorrection(getLeg(leg_count - 1), SUBPOINTLIST_INTERSECTION_CORRECTION, pointList.getPoint(pointList.getPointCount() - 1),
                                   pointList.getPoint(0))) {
                pointList.removePointAt(pointList.getPointCount() - 1);
                // previousEnd was just removed, so previousStart is now the last point and is
                // checked the same way.
                distance_geoborder_end_to_first_segment_start = ellipsoid.geodesicDistance(previousStart, currentStart);
                // In that case, it might be even possible to remove another point
                if (distance_geoborder_end_to_first_segment_start <= 1) {
                  if (acceptCorrection(getLeg(leg_count - 1), SUBPOINTLIST_INTERSECTION_CORRECTION,
                                       pointList.getPoint(pointList.getPointCount() - 1), pointList.getPoint(0))) {
                    pointList.removePointAt(pointList.getPointCount() - 1);
                  }
                }
              }
            } else {
              if (acceptCorrection(getLeg(0), SUBPOINTLIST_INTERSECTION_CORRECTION, pointList.getPoint(1), pointList.getPoint(0))) {
                pointList.removePointAt(1);
                for (int i = 1; i < legStartIndices.size(); i++) {
                  Integer old_index = (Integer) legStartIndices.get(i);
                  legStartIndices.set(i, new Integer(old_index.intValue() - 1));
                }
              }
            }
          }
        }
      }
      // Final sentinel entry. With leg starts [0, 5, 9] and 14 points it becomes [0, 5, 9, 14], so
      // getLegIndexForPoint can find the last leg: point 12 first meets a larger start at entry 3
      // and maps to leg 2.
      legStartIndices.add(new Integer(pointList.getPointCount()));
      // bounds is null after clone(). From then on it is kept as one object and updated in place.
      if (bounds == null) {
        bounds = new TLcdLonLatHeightBounds();
      }
      // Read from a pooled polygon over pointList and copied into bounds.
      ILcdBounds pointBounds = getPool().nextPolygon(pointList).getBounds();
      bounds.move2D(pointBounds.getLocation());
      bounds.setWidth(pointBounds.getWidth());
      bounds.setHeight(pointBounds.getHeight());
    } else {
      bounds = new TLcdLonLatHeightBounds();
    }
    boundsValid = true;
  }

  /**
   * Returns the path leg that is responsible for the point at the given index.
   *
   * @param pointIndex the index of the point being searched to obtain leg
   *
   * @return the leg on which that point resides
   *
   * @throws ArrayIndexOutOfBoundsException when the point index is out of bounds
   * @see #getLegIndexForPoint(int)
   */
  public ILcdGeoPathLeg getLegForPoint(int pointIndex) {
    // Get the index for this method.
    int index = getLegIndexForPoint(pointIndex);
    // Get the corresponding leg
    return getLeg(index);
  }

  /**
   * Get the index to a leg for a specific point index in this geo path.
   *
   * @param pointIndex the index of the point for which a leg should be found.
   *
   * @return the leg index for the given point.
   *
   * @throws ArrayIndexOutOfBoundsException when geo path has no points or when point index is out of bounds
   */
  public int getLegIndexForPoint(int pointIndex) throws ArrayIndexOutOfBoundsException {
    // getPointCount also goes through getPolygon and would refresh stale points on its own.
    if (!boundsValid) {
      refreshPath();
    }
    if (pointIndex < 0) {
      throw new ArrayIndexOutOfBoundsException(pointIndex);
    }
    if (pointIndex >= getPointCount()) {
      throw new ArrayIndexOutOfBoundsException(pointIndex);
    }
    // loop over each leg offset.
    for (int i = 1; i < legStartIndices.size(); i++) {
      Integer offset = (Integer) legStartIndices.get(i);
      // check the offset for this leg.  When the offset is bigger then the given point
      // we know the found leg
      if (offset.intValue() > pointIndex) {
        // return the previous index.
        return i - 1;
      }
    }
    throw new ArrayIndexOutOfBoundsException(pointIndex);
  }

  /**
   * Dispatches on the type of the leg being discretized (previousLeg); currentLeg only supplies
   * its end. Unknown types are logged and add no points.
   */
  private void discretizeLeg(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg previousLeg, ILcd2DEditablePointList buffer, Stack legStack) {
    {
      int leg_type = previousLeg.getType();

      switch (leg_type) {
      case 2:
        startSubpath(currentLeg, previousLeg, buffer, legStack);
        break;
      case 3:
        {
          startSubpathFromCenter(currentLeg, previousLeg, buffer, legStack);
          break;
        }
      case 4:
        {
          discretizeLinearLeg(currentLeg, previousLeg, TLcdLineType.GREATCIRCLE, buffer, legStack);
          break;
        }
      case 5:
        {
          discretizeLinearLeg(currentLeg, previousLeg, TLcdLineType.RHUMBLINE, buffer, legStack);
          break;
        }
      case 6:
        {
          discretizeArc(currentLeg, previousLeg, buffer, legStack);
          break;
        }
      case 7:
        {
          discretizeArcByEdge(currentLeg, previousLeg, buffer, legStack);
          break;
        }
      case 8:
        {
          discretizeSubpointList(currentLeg, previousLeg, buffer, legStack);
          break;
        }
      default:
        logger.error("Unknown leg type: " + leg_type + ". Ignoring.", this);
        break;
      }
    }
  }

  private void discretizeLinearLeg(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg previousLeg, TLcdLineType lineType, ILcd2DEditablePointList buffer,
                                   Stack legStack) {

    //If a defined point has just been encountered, then the start point of path has to be re-initialized.
    if (restartPending) {
      clearPointList(buffer);
      restartPending = false;
    }

    // if the previous leg is a subpointlist, we should connect it, if there is
    // an intersection with the current leg possible
    ILcd2DEditablePoint sTempFirstPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempSecondPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempThirdPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempFourthPoint = new TLcdLonLatPoint();

    if ((legStack.size() > 0) && (((ILcdGeoPathLeg) legStack.peek()).getType() == 8) &&
        (buffer.getPointCount() > 0)) {
      sTempFirstPoint.move2D(buffer.getPoint(buffer.getPointCount() - 2));
      sTempSecondPoint.move2D(buffer.getPoint(buffer.getPointCount() - 1));
      sTempThirdPoint.move2D(previousLeg);
      sTempFourthPoint.move2D(currentLeg);

      int intersection_result = TLcdEllipsoidUtil.intersection2DLineSegments(sTempFirstPoint, sTempSecondPoint, sTempThirdPoint, sTempFourthPoint,
                                                                             ellipsoid, 0.001, new TLcdLonLatPoint(), new TLcdLonLatPoint());
      if (intersection_result == 0) {
        // they intersect in their common point.
        double distance = ellipsoid.geodesicDistance(sTempSecondPoint, sTempThirdPoint);
        if (distance <= 1) {
          // The last point of the subpoint list lies within 1 meter of this leg's start, so it is
          // reused as the start instead of inserting a new point. The leg's start index moves back
          // by one to claim it.
          if (acceptCorrection(previousLeg, SUBPOINTLIST_INTERSECTION_CORRECTION, previousLeg, buffer.getPoint(buffer.getPointCount() - 1))) {
            // Let the last point of the subpointlist start the current leg
            Integer old_index = (Integer) legStartIndices.get(legStartIndices.size() - 1);
            legStartIndices.set(legStartIndices.size() - 1, new Integer(old_index.intValue() - 1));

            sTempFourthPoint.move2D(buffer.getPoint(buffer.getPointCount() - 1));
          } else {
            // Insert the leg data in the buffer
            sTempFourthPoint.move2D(previousLeg);
            buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
          }
        } else {
          // Insert the leg data in the buffer
          sTempFourthPoint.move2D(previousLeg);
          buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
        }
      } else if (intersection_result == 1) {
        // They intersect, but not in their common point. Remove the previous point from the subpointlist.
        if (acceptCorrection((ILcdGeoPathLeg) legStack.peek(), SUBPOINTLIST_INTERSECTION_CORRECTION, buffer.getPoint(buffer.getPointCount() - 1),
                             previousLeg)) {
          // The last subpoint lies past the crossing, so it is dropped and this leg's start index
          // moves back with it.
          buffer.removePointAt(buffer.getPointCount() - 1);
          Integer old_index = (Integer) legStartIndices.get(legStartIndices.size() - 1);
          legStartIndices.set(legStartIndices.size() - 1, new Integer(old_index.intValue() - 1));
        }
        // Insert the leg data in the buffer
        sTempFourthPoint.move2D(previousLeg);
        buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
      } else if (intersection_result == -1) {
        // They do not intersect. Remove the last two points of the subpointlist
        // and add the start point of the leg
        if (acceptCorrection((ILcdGeoPathLeg) legStack.peek(), SUBPOINTLIST_INTERSECTION_CORRECTION, buffer.getPoint(buffer.getPointCount() - 1),
                             previousLeg) &&
            acceptCorrection((ILcdGeoPathLeg) legStack.peek(), SUBPOINTLIST_INTERSECTION_CORRECTION, buffer.getPoint(buffer.getPointCount() - 2),
                             previousLeg)) {
          // Both removals happen only when both corrections are accepted; the start index then
          // moves back by 2.
          buffer.removePointAt(buffer.getPointCount() - 1);
          buffer.removePointAt(buffer.getPointCount() - 1);
          Integer old_index = (Integer) legStartIndices.get(legStartIndices.size() - 1);
          legStartIndices.set(legStartIndices.size() - 1, new Integer(old_index.intValue() - 2));
        }
        // Insert the leg data in the buffer
        sTempFourthPoint.move2D(previousLeg);
        buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
      }
    } else {
      // If there is no relation between the current leg and the previous leg from a subpointlist
      // insert a point in the buffer
      sTempFourthPoint.move2D(previousLeg);
      buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
    }

    // Puts the two endpoints into sTempFirstPoint and sTempSecondPoint in its own order and
    // returns whether that order runs from previous to current. Intermediate points are computed
    // from sTempFirstPoint. When the order is reversed they are inserted backwards, so the buffer
    // always runs from previousLeg to currentLeg.
    boolean from_previous_to_current = PathLegGeometry.orderPointsByLongerAxis(sTempFourthPoint, currentLeg, sTempFirstPoint, sTempSecondPoint);
    double distance = 0.0;

    if (lineType == TLcdLineType.GREATCIRCLE) {
      distance = ellipsoid.geodesicDistance(sTempFirstPoint, sTempSecondPoint);
    } else if (lineType == TLcdLineType.RHUMBLINE) {
      distance = ellipsoid.rhumblineDistance(sTempFirstPoint, sTempSecondPoint);
    }

    double forward_azimuth = 0.0;

    if (lineType == TLcdLineType.GREATCIRCLE) {
      forward_azimuth = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, sTempFirstPoint, sTempSecondPoint);
    } else if (lineType == TLcdLineType.RHUMBLINE) {
      forward_azimuth = PathLegGeometry.rhumblineAzimuth(ellipsoid, sTempFirstPoint, sTempSecondPoint);
    }

    // Each part is at most resolutionDistance long. 25 000 m at the default 10 000 m gives
    // int(2.5) + 1 = 3 parts, so 2 intermediate points about 8 333 m apart. A distance of 0 gives
    // 1 part and no intermediate points.
    int number_of_parts = computeSegmentCount(distance);
    double[] x = new double[number_of_parts];
    double[] y = new double[number_of_parts];

    // Compute the x and y coordinates
    if (lineType == TLcdLineType.GREATCIRCLE) {
      // Index 0 stays unused and i never reaches number_of_parts. The start point was inserted
      // above, and the end point is inserted by the next leg.
      for (int i = 1; i < number_of_parts; i++) {
        ellipsoid.geodesicPointSFCT(sTempFirstPoint, distance * i / number_of_parts, forward_azimuth, sTempThirdPoint);
        x[i] = sTempThirdPoint.getX();
        y[i] = sTempThirdPoint.getY();
      }
    } else if (lineType == TLcdLineType.RHUMBLINE) {
      for (int i = 1; i < number_of_parts; i++) {
        ellipsoid.rhumblinePointSFCT(sTempFirstPoint, distance * i / number_of_parts, forward_azimuth, sTempThirdPoint);
        x[i] = sTempThirdPoint.getX();
        y[i] = sTempThirdPoint.getY();
      }

      // A rhumb line that starts at a pole has no meaningful longitude there, so the intermediate
      // points take the end point's longitude.
      if ((sTempFirstPoint.getY() >= 90.0) || (sTempFirstPoint.getY() <= -90.0)) {
        for (int i = 1; i < number_of_parts; i++) {
          x[i] = sTempSecondPoint.getX();
        }
      }
    }

    // Insert all approximation points in the provided buffer

    if (from_previous_to_current) {
      for (int i = 1; i < number_of_parts; i++) {
        buffer.insert2DPoint(buffer.getPointCount(), x[i], y[i]);
      }
    } else {
      for (int i = number_of_parts - 1; i > 0; i--) {
        buffer.insert2DPoint(buffer.getPointCount(), x[i], y[i]);
      }
    }
  }

  /**
   * Expects a positive resolutionDistance.
   */
  private int computeSegmentCount(double distance) {

    return ((int) (distance / resolutionDistance) + 1);
  }

  /**
   * Arc by center. data[0] and data[1] are the center longitude and latitude, data[3] >= 0.5
   * selects clockwise, and an optional data[4] feeds the center correction. Like the other legs,
   * it emits its start and the points in between but not the end point.
   */
  private void discretizeArc(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg previousLeg, ILcd2DEditablePointList buffer, Stack legStack) {

    // If a defined point has just been encountered, then the start point of path has to be re-initialized.
    if (restartPending) {
      clearPointList(buffer);
      restartPending = false;
    }

    // Get the arc definition from data.
    double[] data = new double[previousLeg.getDataLength()];
    previousLeg.getDataSFCT(data);

    ILcd2DEditablePoint sTempFirstPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempSecondPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempThirdPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempFourthPoint = new TLcdLonLatPoint();

    sTempFirstPoint.move2D(data[0], data[1]);

    //Set the position of the current point.
    sTempThirdPoint.move2D(currentLeg.getX(), currentLeg.getY());

    // if the previous leg is a subpointlist, we should connect it, if there is
    // an intersection with the current leg possible
    if ((legStack.size() > 0) &&
        (buffer.getPointCount() > 0) &&
        ((((ILcdGeoPathLeg) legStack.peek()).getType() == 8) && acceptCorrection(previousLeg,
                                                                                   SUBPOINTLIST_INTERSECTION_CORRECTION, previousLeg, buffer.getPoint(buffer.getPointCount() - 1)))) {
      // Let the last point of the subpointlist start the current leg
      Integer old_index = (Integer) legStartIndices.get(legStartIndices.size() - 1);
      legStartIndices.set(legStartIndices.size() - 1, new Integer(old_index.intValue() - 1));
      sTempSecondPoint.move2D(buffer.getPoint(buffer.getPointCount() - 1));
    } else {
      // else insert a point in the buffer
      sTempSecondPoint.move2D(previousLeg);
      buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
    }

    // The meaning of the clockwise flag depends on the order of the points.

    boolean from_previous_to_current = PathLegGeometry.orderPointsByLongerAxis(sTempSecondPoint.cloneAs2DEditablePoint(),
                                                                               sTempThirdPoint.cloneAs2DEditablePoint(), sTempSecondPoint, sTempThirdPoint);

    //We should compare the resulting radii (from the ellipsoidal path
    //and the centerCircle path) in order to make sure which one should we choose.

    double current_diff = Math.abs((ellipsoid.geodesicDistance(sTempSecondPoint.getX(), sTempSecondPoint.getY(), sTempFirstPoint.getX(),
                                                               sTempFirstPoint.getY()) -
                                    ellipsoid.geodesicDistance(sTempThirdPoint.getX(), sTempThirdPoint.getY(), sTempFirstPoint.getX(),
                                                               sTempFirstPoint.getY())));

    // If the start and end lie at radii that differ by more than ANGLE_THRESHOLD (0.2 m), the
    // center is replaced by a point computed from both ends. data[4] is used for this when
    // present, and the change needs acceptCorrection to agree.
    if (current_diff > ANGLE_THRESHOLD) {
      ILcd2DEditablePoint sTempSeventhPoint = new TLcdLonLatPoint();

      if (data.length > 4) {
        PathLegGeometry.closestCircleIntersection(sTempSecondPoint, sTempThirdPoint, sTempFirstPoint, data[4], sTempSeventhPoint, ellipsoid);
      } else
      {
        PathLegGeometry.closestPointOnPerpendicular(sTempSecondPoint, sTempThirdPoint, sTempFirstPoint, sTempSeventhPoint, ellipsoid);
      }
      if (acceptCorrection(previousLeg, ARC_CENTER_CORRECTION, sTempFirstPoint, sTempSeventhPoint)) {
        sTempFirstPoint.move2D(sTempSeventhPoint);
      }
    }

    // Use the center to compute the radius, do not use the edge that can be slightly out of the arc plane.
    double radius = ellipsoid.geodesicDistance(sTempSecondPoint.getX(), sTempSecondPoint.getY(), sTempFirstPoint.getX(), sTempFirstPoint.getY());

    double start_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, sTempFirstPoint, sTempSecondPoint);
    double end_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, sTempFirstPoint, sTempThirdPoint);
    double diff = resolutionAngle;

    // An arc whose angle fits within one step is dropped when it is shorter than 10 m, leaving
    // only the start already inserted. Otherwise it is stepped at a fifth of its angle: 3 degrees
    // gives 0.6 degree steps.
    double angle = Math.abs(end_angle - start_angle);
    if (angle <= diff) {
      // If the arc angle is too small use five times lower resolution or
      // remove the arc if its length is below 10 meters.
      double arcDistance = ellipsoid.geodesicDistance(sTempSecondPoint, sTempThirdPoint);
      if (arcDistance < 10.0) {
        return;
      } else {
        diff = Math.abs(end_angle - start_angle) / 5.0;
      }
    }

    // The flag refers to previous-to-current order, so it is inverted when the endpoints were
    // swapped.
    boolean clockwise = from_previous_to_current ? data[3] >= 0.5 : data[3] < 0.5;

    // Unwraps end_angle so that start_angle reaches it monotonically in steps of diff. Example:
    // with start 350, end 10 and clockwise, end becomes 370 and steps of +5 give points at 355,
    // 360 and 365.
    if (start_angle <= end_angle) {
      if (!clockwise) {
        end_angle -= 360.0;
        diff = -diff;
      }
    } else {
      if (!clockwise) {
        diff = -diff;
      } else {
        end_angle += 360.0;
      }
    }

    start_angle += diff;

    // When reversed, every point goes to the same location, ahead of the ones inserted before it,
    // so the run ends up in previous-to-current order.
    int insertLocation = buffer.getPointCount();
    // The do-while emits at least one point even when the first step already passes end_angle.
    do {
      ellipsoid.geodesicPointSFCT(sTempFirstPoint, radius, start_angle, sTempThirdPoint);
      buffer.insert2DPoint(from_previous_to_current ? buffer.getPointCount() : insertLocation, sTempThirdPoint.getX(), sTempThirdPoint.getY());
      start_angle += diff;
    }
    while ((diff > 0.0 && start_angle < end_angle) || (diff < 0.0 && start_angle > end_angle));
  }

  /**
   * Discretize an arc-by-edge <code>ILcdGeoPathLeg</code>.
   *
   * @param currentLeg  the leg after the arc-by-edge leg
   * @param previousLeg the arc-by-edge leg.  The data of this leg needs to contain following double values.
   *                    <ol>
   *                    <li>edge_longitude
   *                    <li>edge_latitude
   *                    </ol>
   * @param buffer      destination of the discretisized leg.
   * @param legStack    leg stack for in case the previous leg is a subpoint list
   */
  private void discretizeArcByEdge(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg previousLeg, ILcd2DEditablePointList buffer, Stack legStack) {
    // If a defined point has just been encountered, then the start point of path has to be re-initialized.
    if (restartPending) {
      clearPointList(buffer);
      restartPending = false;
    }

    // Get the arc definition from data.
    double[] data = new double[previousLeg.getDataLength()];
    previousLeg.getDataSFCT(data);

    // If data length is not good then return.
    if (previousLeg.getDataLength() == 0) {
      logger.error("Arc-By-Edge with incomplete data : Ignoring.", this);
      return;
    }

    ILcd2DEditablePoint sTempFirstPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempSecondPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempThirdPoint = new TLcdLonLatPoint();
    ILcd2DEditablePoint sTempFourthPoint = new TLcdLonLatPoint();

    // If the previous leg is a subpointlist, connect it using the current leg, if this is possible.
    if ((legStack.size() > 0) &&
        (buffer.getPointCount() > 0) &&
        ((((ILcdGeoPathLeg) legStack.peek()).getType() == 8) && acceptCorrection(previousLeg,
                                                                                   SUBPOINTLIST_INTERSECTION_CORRECTION, previousLeg, buffer.getPoint(buffer.getPointCount() - 1)))) {

      // Let the last point of the subpointlist start the current leg.
      Integer old_index = (Integer) legStartIndices.get(legStartIndices.size() - 1);
      legStartIndices.set(legStartIndices.size() - 1, new Integer(old_index.intValue() - 1));
      sTempFirstPoint.move2D(buffer.getPoint(buffer.getPointCount() - 1));
    } else {
      // Otherwise append the previous leg.
      sTempFirstPoint.move2D(previousLeg);
      buffer.insert2DPoint(buffer.getPointCount(), previousLeg.getX(), previousLeg.getY());
    }

    //Set the position of the current point and the edge point.
    sTempThirdPoint.move2D(data[0], data[1]); // edge
    sTempSecondPoint.move2D(currentLeg.getX(), currentLeg.getY()); // end

    // Find the center of the circle. The points can be not explicitly on the arc.
    double radius = TLcdEllipsoidCircleUtil.findCenter(sTempFirstPoint, //start
                                                       sTempThirdPoint, //edge
                                                       sTempSecondPoint, //end
                                                       ellipsoid, sTempFourthPoint); //center

    double start_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, sTempFourthPoint, sTempFirstPoint); //start
    double edge_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, sTempFourthPoint, sTempThirdPoint); //edge
    double end_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, sTempFourthPoint, sTempSecondPoint); //end

    double diff = resolutionAngle;

    boolean clockwise;

    // Whether the edge azimuth lies between start and end decides the direction. Here
    // clockwise=true makes diff negative, so the walk goes toward decreasing azimuth, the opposite
    // sign from the flag in discretizeArc.
    if (start_angle < end_angle) {
      if (edge_angle < end_angle && edge_angle > start_angle) {
        clockwise = false;
      } else {
        clockwise = true;
      }
    } else {
      if (edge_angle > end_angle && edge_angle < start_angle) {
        clockwise = true;
      } else {
        clockwise = false;
      }
    }


    if (start_angle <= end_angle) {
      if (clockwise) {
        end_angle -= 360.0;
        diff = -diff;
      }
    } else {
      if (clockwise) {
        diff = -diff;
      } else {
        end_angle += 360.0;
      }
    }


    // Unwraps edge_angle onto the same walk as end_angle. Example: start 10, end 100 and edge 200
    // give clockwise, end -260, edge -160 and steps of -5.
    if (start_angle <= edge_angle) {
      if (clockwise) {
        edge_angle -= 360.0;
      }
    } else {
      if (!clockwise) {
        edge_angle += 360.0;
      }
    }

    // The first loop stops short of the edge, then the exact edge is inserted. The second loop
    // resumes from the first step past it, and the end point is left to the next leg.
    start_angle += diff;
    while ((diff > 0.0 && start_angle < edge_angle) || (diff < 0.0 && start_angle > edge_angle)) {
      ellipsoid.geodesicPointSFCT(sTempFourthPoint, radius, start_angle, sTempThirdPoint); // get the current angle makes sure that the first and last point are explicitly on the arc.
      buffer.insert2DPoint(buffer.getPointCount(), sTempThirdPoint.getX(), sTempThirdPoint.getY());
      start_angle += diff;
    }
    //Add the exact edge
    ellipsoid.geodesicPointSFCT(sTempFourthPoint, radius, edge_angle, sTempThirdPoint);
    buffer.insert2DPoint(buffer.getPointCount(), sTempThirdPoint.getX(), sTempThirdPoint.getY());

    while ((diff > 0.0 && start_angle < end_angle) || (diff < 0.0 && start_angle > end_angle)) {
      ellipsoid.geodesicPointSFCT(sTempFourthPoint, radius, start_angle, sTempThirdPoint); // get the current angle makes sure that the first and last point are explicitly on the arc.
      buffer.insert2DPoint(buffer.getPointCount(), sTempThirdPoint.getX(), sTempThirdPoint.getY());
      start_angle += diff;
    }
  }

  private void discretizeSubpointList(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg subpointListLeg, ILcd2DEditablePointList buffer, Stack legStack) {
    //If a defined point has just been encountered, then the start point of path has to be re-initialized.
    if (restartPending) {
      clearPointList(buffer);
      restartPending = false;
    }

    PathLegGeometry.addSubpointLeg(currentLeg, subpointListLeg, buffer, legStack, ellipsoid);
  }

  /**
   * restartPending makes the next linear, arc, arc-by-edge or subpoint list leg clear the buffer
   * once more before appending.
   */
  private void startSubpath(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg previousLeg, ILcd2DEditablePointList buffer, Stack legStack) {
    // Clear the buffer and set the point using the data of the leg.
    clearPointList(buffer);
    restartPending = true;

    PathLegGeometry.addCircleThroughPoint(currentLeg, previousLeg, buffer, legStack, ellipsoid);
  }

  private void startSubpathFromCenter(ILcdGeoPathLeg currentLeg, ILcdGeoPathLeg previousLeg, ILcd2DEditablePointList buffer, Stack legStack) {
    // Clear the buffer and set the center of the circle using the data of the leg.
    clearPointList(buffer);
    restartPending = true;

    PathLegGeometry.addCircleWithRadius(currentLeg, previousLeg, buffer, legStack, ellipsoid);
  }

  /**
   * Sets the ellipsoid used for the discretization.
   *
   * @param ellipsoid Ellipsoid.
   */
  public void setEllipsoid(ILcdEllipsoid ellipsoid) {
    // Setters do not mark the path stale. The new value applies at the next discretization, after
    // invalidate() or a leg change.
    this.ellipsoid = ellipsoid;
  }

  /**
   * Get resolution distance in meters.
   * Resolution is maximum length allowed for subsegment.
   *
   * @return resolution for straight line segment
   */
  public double getDiscretisationResolutionDistance() {
    return resolutionDistance;
  }

  /**
   * Set resolution distance in meters.
   * Resolution is maximum length allowed for subsegment.
   * Default value is <code>10000</code>.
   *
   * @param resolutionDistance resolution for straight line segment
   */
  public void setDiscretisationResolutionDistance(double resolutionDistance) {
    // Takes effect at the next discretization, like setEllipsoid.
    this.resolutionDistance = resolutionDistance;
  }

  /**
   * Get resolution for arc in degrees.
   * Resolution is maximum angle allowed for subsegment.
   *
   * @return resolution for arcs or circle (in deg)
   */
  public double getDiscretisationResolutionAngle() {
    return resolutionAngle;
  }

  /**
   * Resolution for arc in degrees.
   * Resolution is maximum angle allowed for subsegment.
   *
   * @param resolutionAngle resolution for arcs or circle (in deg) Default value is <code>5</code> degrees.
   */
  public void setDiscretisationResolutionAngle(double resolutionAngle) {
    // Takes effect at the next discretization, like setEllipsoid.
    this.resolutionAngle = resolutionAngle;
  }

  /**
   * Hands out poolSize polygon wrappers in turn. nextPolygon replaces the slot's list with the
   * caller's buffer, so the initial lists only serve until first use. The first call uses slot 1.
   */
  private static class PointListPool {
    private int currentIndex = 0;
    private PooledPolygon[] polygons;
    private ILcd2DEditablePointList[] pointLists;

    public PointListPool(int poolSize) {
      polygons = new PooledPolygon[poolSize];
      pointLists = new ILcd2DEditablePointList[poolSize];
      for (int i = 0; i < poolSize; i++) {
        pointLists[i] = new TLcd2DEditablePointList();
        polygons[i] = new PooledPolygon(pointLists[i]);
      }
    }

    public ILcdPolygon nextPolygon(ILcd2DEditablePointList buffer) {
      currentIndex = (currentIndex + 1) % polygons.length;
      pointLists[currentIndex] = buffer;
      polygons[currentIndex].set2DEditablePointList(pointLists[currentIndex]);
      polygons[currentIndex].invalidateBounds();
      return polygons[currentIndex];
    }
  }

  private static class PooledPolygon extends TLcdLonLatPolygon {
    public PooledPolygon(ILcd2DEditablePointList pointList) {
      super(pointList);
    }

    @Override
    public void invalidateBounds() {
      super.invalidateBounds();
    }
  }

  /**
   * Called when a correction is applied to a leg.<br>
   * Returns whether the correction should be applied.<br>
   * Can be used to log a message.<br>
   * The type of correction is typically a subpointlist leg correction.<br>
   *
   * @param leg           A leg that needs to be discretized.
   * @param type          The type of correction that is made to the leg.
   * @param originalPoint The original leg end point.
   * @param newPoint      The end point the leg will have after the correction is made.
   *
   * @return <code>true</code>, by default.
   */
  protected boolean acceptCorrection(ILcdGeoPathLeg leg, int type, ILcdPoint originalPoint, ILcdPoint newPoint) {
    // Every correction above goes through here. An override that returns false keeps the
    // uncorrected points.
    return true;
  }
}
