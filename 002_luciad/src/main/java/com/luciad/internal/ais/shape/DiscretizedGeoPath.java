package com.luciad.internal.ais.shape;

import com.luciad.ais.geodesy.TLcdEllipsoidCircleUtil;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.ais.shape.TLcdDiscretizedLonLatGeoPath;
import com.luciad.ais.shape.TLcdGeoPath;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geodesy.TLcdGeodeticDatum;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape2D.TLcdLonLatPolyline;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.util.ILcdInvalidateable;
import com.luciad.util.TLcdLineType;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.Stack;
import java.util.Vector;

/**
 * A leg based geo path that is discretized into a lon-lat polyline.
 */
public class DiscretizedGeoPath extends TLcdGeoPath implements ILcdPolyline, ILcdInvalidateable {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdDiscretizedLonLatGeoPath.class.getName());

  /**
   * Used in {@link #acceptCorrection}, {@link #SUBPOINTLIST_INTERSECTION_CORRECTION} indicates
   * that the corresponding correction is used for correcting the curve representing the subpoint list.
   */
  public static final int SUBPOINTLIST_INTERSECTION_CORRECTION = 0;
  /**
   * Used in {@link #acceptCorrection}, {@link #ARC_CENTER_CORRECTION} indicates
   * that the corresponding correction is used for correcting the curve representing the arc center.
   */
  public static final int ARC_CENTER_CORRECTION = 1;

  private static final ILcdEllipsoid defaultEllipsoid = new TLcdGeodeticDatum().getEllipsoid();

  private ILcdEllipsoid ellipsoid = defaultEllipsoid;
  private boolean needsBufferReset = false;
  private transient boolean upToDate = false;
  private transient PolylinePool polylinePool;
  // legOffsets holds, for each leg, the index of its first point in the flat list subpointList
  private CoordinatePointList subpointList;
  private Vector legOffsets;


  /**
   * This is the number of polylines each instance cycles through in acquire.
   */
  private static int poolSize = 2;
  // scratch points used during discretization, one set per instance
  private TLcdLonLatPoint segmentStart = new TLcdLonLatPoint();
  private TLcdLonLatPoint segmentEnd = new TLcdLonLatPoint();
  private TLcdLonLatPoint previousPoint = new TLcdLonLatPoint();
  private TLcdLonLatPoint currentPoint = new TLcdLonLatPoint();
  private TLcdLonLatPoint intersectionA = new TLcdLonLatPoint();
  private TLcdLonLatPoint intersectionB = new TLcdLonLatPoint();
  private TLcdLonLatPoint correctedPoint = new TLcdLonLatPoint();

  // the legs that have already been discretized
  private Stack legStack = new Stack();

  /**
   * The default maximum segment length for line segments. This maximum length is used when the
   * {@link #setDiscretisationResolutionDistance(double)} property hasn't been set.
   */
  private static final double DEFAULT_RESOLUTION_DISTANCE = 10000.0;

  /**
   * The default angle between successive points in a discretized arc.
   */
  private static final double DEFAULT_RESOLUTION_ANGLE = 5.0;

  /**
   * The minimum length with which a leg needs to be corrected in order to be taken
   * into account in the curve discretization.
   */
  private static final double CORRECTION_THRESHOLD = 0.2;

  private double discretisationResolutionDistance = DEFAULT_RESOLUTION_DISTANCE;
  private double discretisationResolutionAngle = DEFAULT_RESOLUTION_ANGLE;

  /**
   * The bounds of this shape.
   */
  private transient ILcd2DEditableBounds bounds = new TLcdLonLatHeightBounds();


  /**
   * Creates a new empty discretized geo path.
   */
  public DiscretizedGeoPath() {
    // Points created by this list are lon-lat points.
    subpointList = new CoordinatePointList() {
      @Override
      protected ILcd2DEditablePoint create2DEditablePoint(double aX, double aY) {
        return new TLcdLonLatPoint(aX, aY);
      }
    };
    legOffsets = new Vector();
  }

  /**
   * Copy constructor for this instance.
   *
   * @param aDiscretizedGeoPath the DiscretizedGeoPath instance to be copied.
   */
  public DiscretizedGeoPath(DiscretizedGeoPath aDiscretizedGeoPath) {
    // The legs, lists and bounds are copied. The copy gets its own pool on first use.
    for (int i = 0; i < aDiscretizedGeoPath.getLegCount(); i++) {
      super.addLeg(aDiscretizedGeoPath.getLeg(i));
    }
    this.subpointList = (CoordinatePointList) aDiscretizedGeoPath.subpointList.clone();
    this.legOffsets = (Vector) aDiscretizedGeoPath.legOffsets.clone();
    if (aDiscretizedGeoPath.bounds != null) {
      this.bounds.move2D(aDiscretizedGeoPath.bounds.getLocation());
      this.bounds.setWidth(aDiscretizedGeoPath.bounds.getWidth());
      this.bounds.setHeight(aDiscretizedGeoPath.bounds.getHeight());
    }
    this.needsBufferReset = aDiscretizedGeoPath.needsBufferReset;
    this.upToDate = aDiscretizedGeoPath.upToDate;
  }

  /**
   * Clears the contents of a point list.
   */
  private void clearPointList(ILcd2DEditablePointList aPointList) {
    while (aPointList.getPointCount() > 0) {
      aPointList.removePointAt(0);
    }
  }

  private PolylinePool getPolylinePool() {
    if (polylinePool == null) {
      polylinePool = new PolylinePool(poolSize);
    }
    return polylinePool;
  }

  /**
   * The path is discretized lazily. Every call also takes the next pool slot.
   */
  private ILcdPolyline getDiscretizedPolyline() {
    if (!upToDate) {
      discretizeInto(subpointList);
    }
    return getPolylinePool().acquire(subpointList);
  }

  @Override
  public ILcdBounds getBounds() {
    if (!this.upToDate) {
      updateDiscretization();
    }
    return bounds;
  }

  @Override
  public Object clone() {
    try {
      DiscretizedGeoPath clone = (DiscretizedGeoPath) super.clone();
      clone.polylinePool = new PolylinePool(poolSize);
      clone.segmentStart = new TLcdLonLatPoint();
      clone.segmentEnd = new TLcdLonLatPoint();
      clone.previousPoint = new TLcdLonLatPoint();
      clone.currentPoint = new TLcdLonLatPoint();
      clone.intersectionA = new TLcdLonLatPoint();
      clone.intersectionB = new TLcdLonLatPoint();
      clone.correctedPoint = new TLcdLonLatPoint();
      // The clone gets its own point buffer and pool, so later discretization of either object
      // does not affect the other.
      clone.subpointList = (CoordinatePointList) this.subpointList.clone();
      clone.legOffsets = (Vector) this.legOffsets.clone();
      // Cloning and then emptying gives the clone containers of the same type with no content.
      // They are refilled on the clone's first discretization.
      clone.legOffsets.removeAllElements();
      clone.legStack = (Stack) this.legStack.clone();
      clone.legStack.removeAllElements();
      // A null value is allowed here because upToDate is false. discretizeInto recreates the
      // bounds before getBounds returns them.
      clone.bounds = null;
      clone.upToDate = false;
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public ILcdPoint getFocusPoint() {
    return getDiscretizedPolyline().getFocusPoint();
  }

  @Override
  public boolean contains2D(ILcdPoint aPoint) {
    return getDiscretizedPolyline().contains2D(aPoint);
  }

  @Override
  public boolean contains2D(double v, double v1) {
    return getDiscretizedPolyline().contains2D(v, v1);
  }

  @Override
  public boolean contains3D(ILcdPoint aPoint) {
    return getDiscretizedPolyline().contains3D(aPoint);
  }

  @Override
  public boolean contains3D(double v, double v1, double v2) {
    return getDiscretizedPolyline().contains3D(v, v1, v2);
  }

  @Override
  public int getPointCount() {
    return getDiscretizedPolyline().getPointCount();
  }

  @Override
  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    return getDiscretizedPolyline().getPoint(aIndex);
  }

  /**
   * Returns a 2D polyline that reflects this path.
   */
  public ILcdPolyline getPolyline() {
    return getDiscretizedPolyline();
  }

  @Override
  public void addLeg(ILcdGeoPathLeg aGeoPathLeg) {
    // Marking the path stale defers the work to the next read.
    upToDate = false;
    super.addLeg(aGeoPathLeg);
  }

  @Override
  public boolean removeLeg(ILcdGeoPathLeg aGeoPathLeg) {
    upToDate = false;
    return super.removeLeg(aGeoPathLeg);
  }

  /**
   * This recomputes at once, unlike addLeg, which only marks the path stale.
   */
  public void invalidate() {
    updateDiscretization();
  }

  public void invalidateObject() {
    invalidate();
  }

  private void updateDiscretization() {
    discretizeInto(subpointList);
  }

  /**
   * Fills this buffer with points spread along the ellipsoid of the segments provided.
   */
  private void discretizeInto(ILcd2DEditablePointList aPointList) {
    int leg_count = getLegCount();

    // The buffer, offsets and stack are rebuilt from scratch on every pass.
    clearPointList(aPointList);
    legOffsets.clear();

    legStack.removeAllElements();
    if (leg_count > 0) {
      ILcdGeoPathLeg current_leg = null;
      ILcdGeoPathLeg previous_leg = getLeg(0);

      // A path with one leg runs no iterations. It gets one offset of 0 and bounds computed from
      // an empty list.
      for (int counter = 0; counter < (leg_count - 1); counter++) {
        // Records where this leg's first point will land. The loop adds one entry per leg except
        // the last, and line 261 adds the total point count. So legOffsets has getLegCount()
        // entries. Example: offsets [0, 3, 7] mean leg 0 owns points 0 to 2 and leg 1 owns points
        // 3 to 6.
        legOffsets.add(new Integer(aPointList.getPointCount()));
        current_leg = getLeg(counter + 1);

        discretizeLeg(current_leg, previous_leg, aPointList, legStack);

        legStack.push(previous_leg);
        previous_leg = current_leg;
      }
      legOffsets.add(new Integer(aPointList.getPointCount()));
      // Recompute the bounds of this path.
      if (bounds == null) {
        bounds = new TLcdLonLatHeightBounds();
      }
      // The bounds are copied into this instance's own object, so later rebinding of the pool
      // polyline does not change them.
      ILcdBounds polylineBounds = getPolylinePool().acquire(aPointList).getBounds();
      bounds.move2D(polylineBounds.getLocation());
      bounds.setWidth(polylineBounds.getWidth());
      bounds.setHeight(polylineBounds.getHeight());
    } else {
      // An empty path gets fresh empty bounds.
      this.bounds = new TLcdLonLatHeightBounds();
    }
    this.upToDate = true;
  }

  public ILcdGeoPathLeg getLegForPoint(int aPointIndex) {
    int index = getLegIndexForPoint(aPointIndex);
    return getLeg(index);
  }

  public int getLegIndexForPoint(int aPointIndex) throws ArrayIndexOutOfBoundsException {
    // getPointCount below would also trigger discretization. This explicit call makes legOffsets
    // current before it is read.
    if (!upToDate) {
      updateDiscretization();
    }
    if (aPointIndex < 0) {
      throw new ArrayIndexOutOfBoundsException(aPointIndex);
    }
    if (aPointIndex >= this.getPointCount()) {
      throw new ArrayIndexOutOfBoundsException(aPointIndex);
    }
    // The first offset larger than the index marks the end of the owning leg. With offsets [0, 3,
    // 7], index 5 stops at i = 2 and returns leg 1. Points added for the last leg's location are
    // counted under the leg before it, so leg getLegCount() - 1 is never returned.
    for (int i = 1; i < legOffsets.size(); i++) {
      Integer offset = (Integer) legOffsets.get(i);
      if (offset.intValue() > aPointIndex) {
        return i - 1;
      }
    }
    throw new ArrayIndexOutOfBoundsException(aPointIndex);
  }

  private void discretizeLeg(ILcdGeoPathLeg aCurrentLeg, ILcdGeoPathLeg aPreviousLeg, ILcd2DEditablePointList aBuffer, Stack aLegStack) {
    // The previous leg's type decides how the stretch from it to the current leg is drawn. Unknown
    // types are logged and add no points for that stretch.
    int leg_type = aPreviousLeg.getType();
    switch (leg_type) {
    case 2:
      discretizeTypeTwoLeg(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack);
      break;
    case 3:
      discretizeTypeThreeLeg(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack);
      break;
    case 4:
      discretizeStraightLeg(aCurrentLeg, aPreviousLeg, TLcdLineType.GREATCIRCLE, aBuffer, aLegStack);
      break;
    case 5:
      discretizeStraightLeg(aCurrentLeg, aPreviousLeg, TLcdLineType.RHUMBLINE, aBuffer, aLegStack);
      break;
    case 6:
      discretizeArc(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack);
      break;
    case 7:
      discretizeArcByEdge(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack);
      break;
    case 8:
      discretizeSubpointList(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack);
      break;
    default:
      sLogger.error("Unknown leg type: " + leg_type + ". Ignoring.", this);
    }
    // If the current leg is a location leg, add its coordinates to the polyline as if it was a subpoint
    if (aCurrentLeg.getType() == 1) {
      aBuffer.insert2DPoint(aBuffer.getPointCount(), aCurrentLeg.getX(), aCurrentLeg.getY());
    }
  }

  /**
   * Discretizes a straight line leg.
   *
   * @param aCurrentLeg  the current leg
   * @param aPreviousLeg the leg before the current leg
   * @param aLineType the type of line to draw, either a great circle or rhumbline.
   * @param aBuffer      the temporary buffer to store all discretized leg information in
   * @param aLegStack    a stack of all previous legs (previous in the round trip)
   */
  private void discretizeStraightLeg(ILcdGeoPathLeg aCurrentLeg,
                                     ILcdGeoPathLeg aPreviousLeg,
                                     TLcdLineType aLineType,
                                     ILcd2DEditablePointList aBuffer,
                                     Stack aLegStack) {
    // if the previous leg was a circle, then we need to reset the buffer
    if (needsBufferReset) {
      clearPointList(aBuffer);
      needsBufferReset = false;
    }
    // Check whether we need to correct the expected previous point before discretizing the
    // current leg, when the preceding leg was a subpoint list.
    if (aLegStack.size() > 0 && ((ILcdGeoPathLeg) aLegStack.peek()).getType() == 8 &&
        aBuffer.getPointCount() > 0) {
      // The last two buffered points form the final segment of the preceding subpoint list. The
      // branches below handle the result of intersecting it with the segment from the previous leg
      // to the current leg, using a tolerance of 0.001.
      segmentStart.move2D(aBuffer.getPoint(aBuffer.getPointCount() - 2));
      segmentEnd.move2D(aBuffer.getPoint(aBuffer.getPointCount() - 1));
      previousPoint.move2D(aPreviousLeg);
      currentPoint.move2D(aCurrentLeg);
      int intersection_result = TLcdEllipsoidUtil.intersection2DLineSegments(segmentStart,
                                                                             segmentEnd,
                                                                             previousPoint,
                                                                             currentPoint,
                                                                             ellipsoid,
                                                                             0.001,
                                                                             intersectionA,
                                                                             intersectionB);
      if (intersection_result == 0) {
        // If the last discretized point lies within 1 m of the previous leg's location,
        // reuse that point instead of adding the leg's location.
        double distance = ellipsoid.geodesicDistance(segmentEnd, previousPoint);
        if (distance <= 1 && acceptCorrection(aPreviousLeg, 0, aPreviousLeg, aBuffer.getPoint(aBuffer.getPointCount() - 1))) {
          // Reuse the last point.
          Integer old_index = (Integer) legOffsets.get(legOffsets.size() - 1);
          // Nothing is removed here. The offset moves back by one so that the last buffered point,
          // which is reused, counts as this leg's first point.
          legOffsets.set(legOffsets.size() - 1, new Integer(old_index.intValue() - 1));
          currentPoint.move2D(aBuffer.getPoint(aBuffer.getPointCount() - 1));
        } else {
          // Add the original point.
          currentPoint.move2D(aPreviousLeg);
          aBuffer.insert2DPoint(aBuffer.getPointCount(), aPreviousLeg.getX(), aPreviousLeg.getY());
        }
      } else if (intersection_result == 1) {
        // Remove the last point.
        if (acceptCorrection((ILcdGeoPathLeg) aLegStack.peek(), SUBPOINTLIST_INTERSECTION_CORRECTION, aBuffer.getPoint(aBuffer.getPointCount() - 1), aPreviousLeg)) {
          aBuffer.removePointAt(aBuffer.getPointCount() - 1);
          Integer old_index = (Integer) legOffsets.get(legOffsets.size() - 1);
          // Every point removed from the buffer end also moves this leg's recorded offset back by
          // one. Otherwise the offset would point past this leg's first point.
          legOffsets.set(legOffsets.size() - 1, new Integer(old_index.intValue() - 1));
        }
        // Add the original point.
        currentPoint.move2D(aPreviousLeg);
        aBuffer.insert2DPoint(aBuffer.getPointCount(), aPreviousLeg.getX(), aPreviousLeg.getY());
      } else if (intersection_result == -1) {
        // Remove the last two points.
        if (acceptCorrection((ILcdGeoPathLeg) aLegStack.peek(), SUBPOINTLIST_INTERSECTION_CORRECTION, aBuffer.getPoint(aBuffer.getPointCount() - 1), aPreviousLeg) &&
            acceptCorrection((ILcdGeoPathLeg) aLegStack.peek(), SUBPOINTLIST_INTERSECTION_CORRECTION, aBuffer.getPoint(aBuffer.getPointCount() - 2), aPreviousLeg)) {
          aBuffer.removePointAt(aBuffer.getPointCount() - 1);
          aBuffer.removePointAt(aBuffer.getPointCount() - 1);
          Integer old_index = (Integer) legOffsets.get(legOffsets.size() - 1);
          legOffsets.set(legOffsets.size() - 1, new Integer(old_index.intValue() - 2));
        }
        // Add the original point.
        currentPoint.move2D(aPreviousLeg);
        aBuffer.insert2DPoint(aBuffer.getPointCount(), aPreviousLeg.getX(), aPreviousLeg.getY());
      }
    } else {
      // Add the original point.
      currentPoint.move2D(aPreviousLeg);
      aBuffer.insert2DPoint(aBuffer.getPointCount(), aPreviousLeg.getX(), aPreviousLeg.getY());
    }

    // Interior points are always generated outward from segmentStart. When the returned flag is
    // false, line 446 inserts them in reverse so the buffer still runs from the previous leg to
    // the current leg.
    boolean from_previous_to_current = PathLegGeometry.orderPointsByLongerAxis(currentPoint, aCurrentLeg, segmentStart, segmentEnd);

    double distance = 0;
    if (aLineType == TLcdLineType.GREATCIRCLE) {
      distance = ellipsoid.geodesicDistance(segmentStart, segmentEnd);
    } else if (aLineType == TLcdLineType.RHUMBLINE) {
      distance = ellipsoid.rhumblineDistance(segmentStart, segmentEnd);
    }

    double forward_azimuth = 0;
    if (aLineType == TLcdLineType.GREATCIRCLE) {
      forward_azimuth = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, segmentStart, segmentEnd);
    } else if (aLineType == TLcdLineType.RHUMBLINE) {
      forward_azimuth = PathLegGeometry.rhumblineAzimuth(ellipsoid, segmentStart, segmentEnd);
    }

    // split the segment so that no part is longer than the resolution distance
    int number_of_parts = computeSegmentCount(distance);
    // Slot 0 is never filled: the start point was inserted above, and the end point comes from the
    // next leg.
    double[] x = new double[number_of_parts];
    double[] y = new double[number_of_parts];
    for (int i = 1; i < number_of_parts; ++i) {
      if (aLineType == TLcdLineType.GREATCIRCLE) {
        ellipsoid.geodesicPointSFCT(segmentStart, distance * i / number_of_parts, forward_azimuth, previousPoint);
      } else if (aLineType == TLcdLineType.RHUMBLINE) {
        ellipsoid.rhumblinePointSFCT(segmentStart, distance * i / number_of_parts, forward_azimuth, previousPoint);
      }
      x[i] = previousPoint.getX();
      y[i] = previousPoint.getY();
    }

    if (from_previous_to_current) {
      for (int i = 1; i < number_of_parts; ++i) {
        aBuffer.insert2DPoint(aBuffer.getPointCount(), x[i], y[i]);
      }
    } else {
      for (int i = number_of_parts - 1; i > 0; --i) {
        aBuffer.insert2DPoint(aBuffer.getPointCount(), x[i], y[i]);
      }
    }
  }

  /**
   * Computes the number of parts a segment of the given length is split into.
   */
  private int computeSegmentCount(double aDistance) {
    return (int) (aDistance / discretisationResolutionDistance) + 1;
  }

  /**
   * Discretizes an arc leg.
   *
   * @param aCurrentLeg  the current leg
   * @param aPreviousLeg the leg before the current leg
   * @param aBuffer      the temporary buffer to store all discretized leg information in
   * @param aLegStack    a stack of all previous legs (previous in the round trip)
   */
  private void discretizeArc(ILcdGeoPathLeg aCurrentLeg,
                             ILcdGeoPathLeg aPreviousLeg,
                             ILcd2DEditablePointList aBuffer,
                             Stack aLegStack) {
    // if the previous leg was a circle, then we need to reset the buffer
    if (needsBufferReset) {
      clearPointList(aBuffer);
      needsBufferReset = false;
    }

    double[] data = new double[aPreviousLeg.getDataLength()];
    aPreviousLeg.getDataSFCT(data);
    segmentStart.move2D(data[0], data[1]);

    previousPoint.move2D(aCurrentLeg.getX(), aCurrentLeg.getY());

    // Check whether we need to correct the expected previous point before discretizing the
    // current leg, when the preceding leg was a subpoint list.
    if (aLegStack.size() > 0 && aBuffer.getPointCount() > 0 && ((ILcdGeoPathLeg) aLegStack.peek()).getType() == 8 && acceptCorrection(aPreviousLeg, SUBPOINTLIST_INTERSECTION_CORRECTION, aPreviousLeg, aBuffer.getPoint(aBuffer.getPointCount() - 1))) {
      // Reuse the last point.
      Integer old_index = (Integer) legOffsets.get(legOffsets.size() - 1);
      legOffsets.set(legOffsets.size() - 1, new Integer(old_index.intValue() - 1));
      segmentEnd.move2D(aBuffer.getPoint(aBuffer.getPointCount() - 1));
    } else {
      // Add the original point.
      segmentEnd.move2D(aPreviousLeg);
      aBuffer.insert2DPoint(aBuffer.getPointCount(), aPreviousLeg.getX(), aPreviousLeg.getY());
    }

    // If the start and end point are not at the same distance from the center, correct the center.
    double current_diff = Math.abs(ellipsoid.geodesicDistance(segmentEnd.getX(), segmentEnd.getY(), segmentStart.getX(), segmentStart.getY()) -
                                   ellipsoid.geodesicDistance(previousPoint.getX(), previousPoint.getY(), segmentStart.getX(), segmentStart.getY()));
    if (current_diff > CORRECTION_THRESHOLD) {
      // A fifth data value, when present, is passed to the circle-intersection correction.
      // Otherwise the perpendicular correction is used.
      if (data.length > 4) {
        // use the arc center information to modify the previous point
        PathLegGeometry.closestCircleIntersection(segmentEnd, previousPoint, segmentStart, data[4], correctedPoint, ellipsoid);
      } else {
        PathLegGeometry.closestPointOnPerpendicular(segmentEnd, previousPoint, segmentStart, correctedPoint, ellipsoid);
      }
      if (acceptCorrection(aPreviousLeg, ARC_CENTER_CORRECTION, segmentStart, correctedPoint)) {
        segmentStart.move2D(correctedPoint);
      }
    }

    double radius = ellipsoid.geodesicDistance(segmentEnd.getX(), segmentEnd.getY(), segmentStart.getX(), segmentStart.getY());
    double start_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, segmentStart, segmentEnd);
    double end_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, segmentStart, previousPoint);
    double diff = discretisationResolutionAngle;
    // Short arcs still get about five steps. Example: from 10 to 13 degrees with a 5 degree
    // resolution, the step is 0.6.
    if (Math.abs(end_angle - start_angle) <= diff) {
      diff = Math.abs(end_angle - start_angle) / 5.0;
    }

    // Shifting end_angle by 360 makes the angle change steadily in one direction, so the loop
    // condition below can stop. Example: clockwise from 350 to 20 gives end 380, with points at
    // 355, 360 and so on up to 375.
    if (start_angle <= end_angle) {
      // A data[3] value below 0.5 selects the counterclockwise direction.
      if (data[3] < 0.5) {
        // go from segmentEnd in inverse clockwise (or trigonometric) direction
        end_angle -= 360.0;
        diff = -diff;
      }
    } else {
      if (data[3] < 0.5) {
        // go from segmentEnd in inverse clockwise (or trigonometric) direction
        diff = -diff;
      } else {
        // go from segmentEnd in clockwise direction
        end_angle += 360.0;
      }
    }
    // Stepping before the first point skips the arc start, which is already in the buffer. The
    // do-while always emits at least one point, and it stops before end_angle, leaving the end to
    // the next leg.
    start_angle += diff;
    do {
      ellipsoid.geodesicPointSFCT(segmentStart, radius, start_angle, previousPoint);
      aBuffer.insert2DPoint(aBuffer.getPointCount(), previousPoint.getX(), previousPoint.getY());

      start_angle += diff;
    } while ((diff > 0.0 && start_angle < end_angle) ||
             (diff < 0.0 && start_angle > end_angle));
  }

  /**
   * Discretizes an arc defined by an edge.
   *
   * @param aCurrentLeg  the current leg
   * @param aPreviousLeg the leg before the current leg
   * @param aBuffer      the temporary buffer to store all discretized leg information in
   * @param aLegStack    a stack of all previous legs (previous in the round trip)
   */
  private void discretizeArcByEdge(ILcdGeoPathLeg aCurrentLeg,
                                   ILcdGeoPathLeg aPreviousLeg,
                                   ILcd2DEditablePointList aBuffer,
                                   Stack aLegStack) {

    // if the previous leg was a circle, then we need to reset the buffer
    if (needsBufferReset) {
      clearPointList(aBuffer);
      needsBufferReset = false;
    }

    // With no data the leg adds no points, but any pending circle reset has already been applied.
    if (aPreviousLeg.getDataLength() == 0) {
      sLogger.error("Arc-By-Edge with incomplete data : Ignoring.", this);
      return;
    }

    double[] data = new double[aPreviousLeg.getDataLength()];
    aPreviousLeg.getDataSFCT(data);

    // Check whether we need to correct the expected previous point before discretizing the
    // current leg, when the preceding leg was a subpoint list.
    if (aLegStack.size() > 0 && aBuffer.getPointCount() > 0 && ((ILcdGeoPathLeg) aLegStack.peek()).getType() == 8 && acceptCorrection(aPreviousLeg, SUBPOINTLIST_INTERSECTION_CORRECTION, aPreviousLeg, aBuffer.getPoint(aBuffer.getPointCount() - 1))) {
      // Reuse the last point.
      Integer old_index = (Integer) legOffsets.get(legOffsets.size() - 1);
      legOffsets.set(legOffsets.size() - 1, new Integer(old_index.intValue() - 1));
      segmentStart.move2D(aBuffer.getPoint(aBuffer.getPointCount() - 1));
    } else {
      // Add the original point.
      segmentStart.move2D(aPreviousLeg);
      aBuffer.insert2DPoint(aBuffer.getPointCount(), aPreviousLeg.getX(), aPreviousLeg.getY());
    }
    previousPoint.move2D(data[0], data[1]);
    segmentEnd.move2D(aCurrentLeg.getX(), aCurrentLeg.getY());

    // currentPoint is reused here to hold the center of the circle through start, edge point and
    // end.
    TLcdEllipsoidCircleUtil.findCenter(segmentStart, previousPoint, segmentEnd, ellipsoid, currentPoint);
    double radius = ellipsoid.geodesicDistance(currentPoint, segmentStart);
    double start_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, currentPoint, segmentStart);
    double edge_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, currentPoint, previousPoint);
    double end_angle = PathLegGeometry.forwardAzimuthDegrees(ellipsoid, currentPoint, segmentEnd);
    double diff = discretisationResolutionAngle;
    boolean clockwise = true;

    // The direction is clockwise exactly when the edge point's angle does not lie on the
    // increasing-angle path from start to end.
    if (start_angle < end_angle) {
      clockwise = !(edge_angle < end_angle) || !(edge_angle > start_angle);
    } else {
      clockwise = edge_angle > end_angle && edge_angle < start_angle;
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
    start_angle += diff;

    do {
      ellipsoid.geodesicPointSFCT(currentPoint, radius, start_angle, previousPoint);
      aBuffer.insert2DPoint(aBuffer.getPointCount(), previousPoint.getX(), previousPoint.getY());
      start_angle += diff;
    } while ((diff > 0 && start_angle < end_angle) ||
             (diff < 0 && start_angle > end_angle));
  }

  private void discretizeSubpointList(ILcdGeoPathLeg aCurrentLeg,
                                      ILcdGeoPathLeg aSubpointListLeg,
                                      ILcd2DEditablePointList aBuffer,
                                      Stack aLegStack) {
    // if the previous leg was a circle, then we need to reset the buffer
    if (needsBufferReset) {
      clearPointList(aBuffer);
      needsBufferReset = false;
    }
    PathLegGeometry.addSubpointLeg(aCurrentLeg, aSubpointListLeg, aBuffer, aLegStack, ellipsoid);
  }

  /**
   * Discretizes a circle leg of type 2. The buffer is cleared first.
   *
   * @param aCurrentLeg  the current leg
   * @param aPreviousLeg the leg before the current leg
   * @param aBuffer      the temporary buffer to store all discretized leg information in
   * @param aLegStack    a stack of all previous legs (previous in the round trip)
   */
  private void discretizeTypeTwoLeg(ILcdGeoPathLeg aCurrentLeg,
                                    ILcdGeoPathLeg aPreviousLeg,
                                    ILcd2DEditablePointList aBuffer,
                                    Stack aLegStack) {
    // Types 2 and 3 start from an empty buffer and set needsBufferReset. The next straight, arc or
    // subpoint leg then clears the buffer again, so circle points never share the polyline with
    // points from other legs.
    clearPointList(aBuffer);
    needsBufferReset = true;
    PathLegGeometry.addCircleThroughPoint(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack, ellipsoid);
  }

  /**
   * Discretizes a circle leg of type 3. The buffer is cleared first.
   *
   * @param aCurrentLeg  the current leg
   * @param aPreviousLeg the leg before the current leg
   * @param aBuffer      the temporary buffer to store all discretized leg information in
   * @param aLegStack    a stack of all previous legs (previous in the round trip)
   */
  private void discretizeTypeThreeLeg(ILcdGeoPathLeg aCurrentLeg,
                                      ILcdGeoPathLeg aPreviousLeg,
                                      ILcd2DEditablePointList aBuffer,
                                      Stack aLegStack) {
    clearPointList(aBuffer);
    needsBufferReset = true;
    PathLegGeometry.addCircleWithRadius(aCurrentLeg, aPreviousLeg, aBuffer, aLegStack, ellipsoid);
  }


  private static class PoolPolyline extends TLcdLonLatPolyline {

    public PoolPolyline(ILcd2DEditablePointList aPointList) {
      super(aPointList);
    }

    @Override
    public void invalidateBounds() {
      super.invalidateBounds();
    }
  }

  private static class PolylinePool {
    private int cursor = 0;
    private PoolPolyline[] polylines;
    private ILcd2DEditablePointList[] pointLists;

    public PolylinePool(int aPoolSize) {
      polylines = new PoolPolyline[aPoolSize];
      pointLists = new ILcd2DEditablePointList[aPoolSize];
      for (int i = 0; i < aPoolSize; i++) {
        pointLists[i] = new TLcd2DEditablePointList();
        polylines[i] = new PoolPolyline(pointLists[i]);
      }
    }

    /**
     * The pool rotates through its slots. With size 2, a polyline from an earlier call is rebound
     * to another buffer after two more calls. The slot is pointed at aBuffer itself, and its
     * bounds are invalidated so they follow the buffer's current points.
     */
    public ILcdPolyline acquire(ILcd2DEditablePointList aBuffer) {
      cursor = (cursor + 1) % polylines.length;
      // This replaces the list created in the constructor, so those lists matter only until their
      // slot is first acquired.
      pointLists[cursor] = aBuffer;
      polylines[cursor].set2DEditablePointList(pointLists[cursor]);
      polylines[cursor].invalidateBounds();
      return polylines[cursor];
    }
  }

  /**
   * This setter does not mark the path stale. Changes to the ellipsoid or to the resolutions take
   * effect at the next discretization, after a leg change or invalidate().
   */
  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
    ellipsoid = aEllipsoid;
  }

  public double getDiscretisationResolutionDistance() {
    return discretisationResolutionDistance;
  }

  public void setDiscretisationResolutionDistance(double aDiscretisationResolutionDistance) {
    discretisationResolutionDistance = aDiscretisationResolutionDistance;
  }

  public double getDiscretisationResolutionAngle() {
    return discretisationResolutionAngle;
  }

  public void setDiscretisationResolutionAngle(double aDiscretisationResolutionAngle) {
    discretisationResolutionAngle = aDiscretisationResolutionAngle;
  }

  /**
   * Called to ascertain whether a particular correction of the computed path should be applied.
   * By default every correction is accepted; subclasses may override this method to reject some.
   *
   * @param aLeg the leg which we're going to change if the correction is accepted.
   * @param aType the type (0 or 1) of the correction. Type 0 corrects the discretized approximation
   *              of the subpoint-list, type 1 is the arc-center correction.
   * @param aOriginalPoint the original point that is near the leg.
   * @param aNewPoint the point that is proposed to replace the original one.
   */
  protected boolean acceptCorrection(ILcdGeoPathLeg aLeg, int aType, ILcdPoint aOriginalPoint, ILcdPoint aNewPoint) {
    return true;
  }
}
