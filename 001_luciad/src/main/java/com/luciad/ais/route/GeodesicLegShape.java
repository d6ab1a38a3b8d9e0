/*
 * Turns an ordered, closed list of legs into one outline of longitude/latitude points and answers
 * shape and curve queries from it. Leg edits only clear boundsValid, and the next shape query,
 * getBounds or getLegIndex calls rebuild. Rebuild walks the legs in order, lets appendLeg draw
 * each leg toward the following one (the last wraps to the first), and records in legIndices where
 * each leg's points start. While appending, legStack holds the legs already drawn, so each
 * appender can see whether the previous leg was a segment and merge or drop points at the joint;
 * needsReset lets start and end legs make the next leg clear the list. Shape queries lock
 * pointList and read it through a ShapeCache wrapper, curve queries go to a CurveDelegate, and
 * subclasses can veto point adjustments through acceptPoint.
 */
package com.luciad.ais.route;

import com.luciad.ais.geometry.IntersectionCalc;
import com.luciad.geodesy.Ellipsoid;
import com.luciad.geodesy.GeodesicSegments;
import com.luciad.geodesy.GeodeticDatum;
import com.luciad.internal.geoborder.GeodesicShapes;
import com.luciad.internal.geoborder.PointList;
import com.luciad.internal.shape.CurveDelegate;
import com.luciad.shape.Bounds;
import com.luciad.shape.PolygonShape;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.Bounds2D;
import com.luciad.shape.shape2D.EditablePoint2D;
import com.luciad.shape.shape2D.EditablePointList2D;
import com.luciad.shape.shape2D.LonLatPoint;
import com.luciad.shape.shape3D.Bounds3D;
import com.luciad.shape.shape3D.EditablePoint3D;
import com.luciad.util.Curve;
import com.luciad.util.LineType;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

import java.util.Stack;
import java.util.Vector;

/**
 * Builds the outline of a list of legs as a point list, and exposes the result
 * as a polygon shape and as a geodesic curve.
 */
public class GeodesicLegShape extends AbstractLegList implements Curve {
  private static Logger sLogger = LoggerFactory.getLogger(GeodesicLegShape.class.getName());

  public static final int MODE_LEFT = 0;
  public static final int MODE_RIGHT = 1;
  /**
   * Ellipsoid of a default GeodeticDatum, built once and used as the starting ellipsoid of every
   * instance.
   */
  private static final Ellipsoid DEFAULT_ELLIPSOID = new GeodeticDatum().getEllipsoid();

  private Ellipsoid ellipsoid = DEFAULT_ELLIPSOID;

  /**
   * Set after a start or end leg (types 2 and 3) has drawn its points; the next geodesic, rhumb,
   * arc, arc-by-edge or segment leg then clears the list before appending and resets the flag.
   */
  private boolean needsReset = false;
  /**
   * False after any leg edit and in a clone, true once rebuild has run; every lazy rebuild keys on
   * it.
   */
  private transient boolean boundsValid = false;
  /**
   * Created on first use by getCache; clone gives the copy a fresh one, so the copy gets its own
   * wrappers.
   */
  private transient ShapeCache shapeCache;

  /**
   * Holds the outline and doubles as the lock that shape queries and rebuilds synchronize on.
   */
  private PointList pointList;
  /**
   * After a rebuild with legs, entry i is the index of leg i's first point and one extra last
   * entry holds the total point count, so leg i owns the points from entry i up to entry i+1; legs
   * owning 4, 5 and 3 points give [0, 4, 9, 12].
   */
  private Vector legIndices;
  /**
   * Number of wrapper slots each ShapeCache rotates through.
   */
  private static int CACHE_SIZE = 2;

  /**
   * Legs already drawn in the current rebuild, pushed after each one, so its top is the leg before
   * the one being appended; appenders peek at it to detect a preceding segment (type 8).
   */
  private Stack legStack = new Stack();

  /**
   * Default maximum distance, in the ellipsoid's distance unit, between interpolated points of
   * geodesic and rhumb legs.
   */
  private static final double DEFAULT_STEP_LENGTH = 10000d;
  /**
   * Default angle in degrees between successive arc points.
   */
  private static final double DEFAULT_ANGLE_STEP = 5.d;
  /**
   * Largest difference allowed in appendArc between the center's distance to the arc start and to
   * the next leg's point before a corrected center is computed.
   */
  private static final double ANGLE_TOLERANCE = .2d;

  private double stepLength = DEFAULT_STEP_LENGTH;
  private double angleStep = DEFAULT_ANGLE_STEP;

  /**
   * Declared as Bounds2D but holds a Bounds3D; rebuild overwrites it in place, so a reference from
   * getBounds sees later rebuilds, except after a rebuild with no legs, which assigns a new
   * object.
   */
  private transient Bounds2D bounds = new Bounds3D();

  public GeodesicLegShape() {
    // EditablePointFactory makes each point created in the outline a LonLatPoint.
    pointList = new EditablePointFactory(this);
    legIndices = new Vector();
  }

  /**
   * Copies the legs, point list, leg indices and bounds of the original, so a rebuild of either
   * leaves the outline of the other alone; the copy gets its own shape cache on first use, and
   * ellipsoid and step settings keep their initial values.
   */
  public GeodesicLegShape(GeodesicLegShape original) {
    // super.addLeg skips this class's invalidation, so the boundsValid copied below still matches
    // the copied points.
    for (int i = 0; i < original.getLegCount(); i++) {
      super.addLeg(original.getLeg(i));
    }
    // Locking the original's list keeps a concurrent rebuild from changing it while points,
    // indices and flags are copied.
    synchronized (original.pointList) {
      this.pointList = (PointList) original.pointList.clone();
      this.legIndices = (Vector) original.legIndices.clone();
      this.needsReset = original.needsReset;
      this.boundsValid = original.boundsValid;
      if (original.bounds != null) {
        // The bounds field already holds a new Bounds3D from its initializer, so the original's
        // values are copied into it rather than shared.
        this.bounds.move2D(original.bounds.getLocation());
        this.bounds.setWidth(original.bounds.getWidth());
        this.bounds.setHeight(original.bounds.getHeight());
      }
    }
  }

  private void clearPoints(EditablePointList2D aPointList) {
    // Removes from the front until empty; an empty list is left unchanged.
    while (aPointList.getPointCount() > 0) {
      aPointList.removePointAt(0);
    }
  }

  private ShapeCache getCache() {
    if (shapeCache == null) {
      shapeCache = new ShapeCache(CACHE_SIZE);
    }
    return shapeCache;
  }

  /**
   * Returns the computed outline as a shape, rebuilding it first when the legs changed.
   * The returned shape wraps the current point list.
   *
   * @return a shape view on the computed outline of this GeodesicLegShape.
   */
  private PolygonShape getShape() {
    // Rebuilds inside the lock so no other query sees a half-built list; each call advances the
    // cache cursor, so two calls in a row return different wrapper objects over the same list.
    synchronized (pointList) {
      if (!boundsValid) {
        rebuild(pointList);
      }
      return getCache().shapeFor(pointList);
    }
  }

  /**
   * Returns the bounds of the computed outline, rebuilding it first when the legs changed.
   *
   * @return the cached bounds of this GeodesicLegShape.
   */
  @Override
  public Bounds getBounds() {
    // The check runs outside any lock; refresh itself locks before rebuilding.
    if (!boundsValid) {
      refresh();
    }
    return bounds;
  }

  /**
   * Returns a clone of this GeodesicLegShape; its outline is recomputed on first use.
   *
   * @return a clone of this GeodesicLegShape.
   */
  @Override
  public Object clone() {
    // Object.clone copies fields shallowly, so the point list, index vector and stack are copied
    // and the two collections emptied, and rebuilding the clone leaves this instance's list,
    // indices, stack and bounds untouched; the null bounds and false flag make the first query
    // rebuild and allocate new bounds.
    GeodesicLegShape rtn = (GeodesicLegShape) super.clone();
    rtn.shapeCache = new ShapeCache(CACHE_SIZE);
    synchronized (pointList) {
      rtn.pointList = (PointList) pointList.clone();
    }
    rtn.legIndices = (Vector) legIndices.clone();
    rtn.legIndices.removeAllElements();
    rtn.legStack = (Stack) legStack.clone();
    rtn.legStack.removeAllElements();
    rtn.bounds = null;
    rtn.boundsValid = false;
    return rtn;
  }

  /**
   * Like the queries after it, holds the point-list lock for the whole call; getShape locks it
   * again, which Java's reentrant monitors allow, and the outer lock keeps another thread's
   * rebuild out until the answer is read.
   */
  @Override
  public ShapePoint getFocusPoint() {
    synchronized (pointList) {
      return getShape().getFocusPoint();
    }
  }

  @Override
  public boolean contains2D(ShapePoint aPoint) {
    synchronized (pointList) {
      return getShape().contains2D(aPoint);
    }
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    synchronized (pointList) {
      return getShape().contains2D(aX, aY);
    }
  }

  @Override
  public boolean contains3D(ShapePoint aPoint) {
    synchronized (pointList) {
      return getShape().contains3D(aPoint);
    }
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    synchronized (pointList) {
      return getShape().contains3D(aX, aY, aZ);
    }
  }

  @Override
  public int getOrientation() {
    synchronized (pointList) {
      return getShape().getOrientation();
    }
  }

  /**
   * Counts the points of the current outline, rebuilding first if needed; getLegIndex uses it for
   * its range check.
   */
  @Override
  public int getPointCount() {
    synchronized (pointList) {
      return getShape().getPointCount();
    }
  }

  @Override
  public ShapePoint getPoint(int aPointIndex) throws IndexOutOfBoundsException {
    synchronized (pointList) {
      return getShape().getPoint(aPointIndex);
    }
  }

  @Override
  public void addLeg(Leg aLeg) {
    // Only marks the outline stale; the points are recomputed by the next query that needs them.
    boundsValid = false;
    super.addLeg(aLeg);
  }

  @Override
  public boolean removeLeg(Leg aLeg) {
    // Invalidates even when the leg is not found and nothing is removed.
    boundsValid = false;
    return super.removeLeg(aLeg);
  }

  @Override
  public void insertLeg(Leg aLeg, int anIndex) {
    boundsValid = false;
    super.insertLeg(aLeg, anIndex);
  }

  @Override
  public void removeLegAt(int anIndex) {
    boundsValid = false;
    super.removeLegAt(anIndex);
  }

  /**
   * Needed after a leg is changed in place or a setter changes the ellipsoid or step sizes, since
   * none of these clears boundsValid; unlike the leg edits, it rebuilds at once.
   */
  public void invalidate() {
    refresh();
  }

  public void invalidateObject() {
    invalidate();
  }

  private void refresh() {
    synchronized (pointList) {
      rebuild(pointList);
    }
  }

  private void rebuild(EditablePointList2D aPointList) {
    final int legCount = getLegCount();
    // Starts from an empty list, index vector and stack, so each rebuild recomputes everything
    // from the legs.
    clearPoints(aPointList);
    legIndices.clear();
    legStack.removeAllElements();
    if (legCount > 0) {
      // Each leg is drawn toward the one after it and the last toward leg 0: for legs A, B, C the
      // calls are (A, next B), (B, next C), (C, next A).
      Leg current = getLeg(0);
      for (int i = 0; i < legCount; i++) {
        // Recorded before appending, so it is this leg's start index; appenders that reuse or drop
        // earlier points adjust this last entry.
        legIndices.add(Integer.valueOf(aPointList.getPointCount()));
        Leg next = getLeg((i + 1) % legCount);
        appendLeg(next, current, aPointList, legStack);
        // Pushed only after its own append, so during appendLeg the top of the stack is the
        // previous leg.
        legStack.push(current);
        current = next;
      }
      // if the last segment intersects the first segment, then the first or last
      // point is redundant and has to be removed.

      if (aPointList.getPointCount() >= 4 && (getLeg(legCount - 1).getType() == 8 || getLeg(0).getType() == 8)) {

        EditablePoint2D test0 = new LonLatPoint();
        EditablePoint2D test1 = new LonLatPoint();
        EditablePoint2D test2 = new LonLatPoint();
        EditablePoint2D test3 = new LonLatPoint();
        // With a segment as the last leg, the seam compares the last two points with the first
        // two; otherwise it compares the closing edge, from the last point to point 0, with the
        // edge from point 1 to point 2.
        if (getLeg(legCount - 1).getType() == 8) {
          test0.move2D(aPointList.getPoint(aPointList.getPointCount() - 2));
          test1.move2D(aPointList.getPoint(aPointList.getPointCount() - 1));
          test2.move2D(aPointList.getPoint(0));
          test3.move2D(aPointList.getPoint(1));
        } else {
          test0.move2D(aPointList.getPoint(aPointList.getPointCount() - 1));
          test1.move2D(aPointList.getPoint(0));
          test2.move2D(aPointList.getPoint(1));
          test3.move2D(aPointList.getPoint(2));
        }

        // The intersection points written into the two new LonLatPoints are discarded; only the
        // returned code picks the branch.
        int corruptionEvent = GeodesicSegments.intersection(test0, test1, test2, test3, ellipsoid, 0.001, new LonLatPoint(), new LonLatPoint());
        if (corruptionEvent == 1) {
          if (getLeg(legCount - 1).getType() == 8) {
            if (acceptPoint(getLeg(legCount - 1), 0, aPointList.getPoint(aPointList.getPointCount() - 1), aPointList.getPoint(0))) {
              // Dropping the last point needs no index change, because the end marker is appended
              // only afterwards.
              aPointList.removePointAt(aPointList.getPointCount() - 1);
            }
          } else {
            if (acceptPoint(getLeg(0), 0, aPointList.getPoint(1), aPointList.getPoint(0))) {
              aPointList.removePointAt(1);
              // shift the start indices of the following legs
              for (int i = 1; i < legIndices.size(); i++) {
                // Entry 0 stays because leg 0 starts before the removed point: [0, 5, 9] becomes
                // [0, 4, 8].
                Integer next = (Integer) legIndices.get(i);
                legIndices.set(i, next.intValue() - 1);
              }
            }
          }
        } else if (corruptionEvent != -1 && (ellipsoid.geodesicDistance(test1, test2) <= 1)) {
          if (getLeg(legCount - 1).getType() == 8) {
            if (acceptPoint(getLeg(legCount - 1), 0, aPointList.getPoint(aPointList.getPointCount() - 1), aPointList.getPoint(0))) {
              aPointList.removePointAt(aPointList.getPointCount() - 1);
              // dirty trick to eliminate collinear projection by filtering out duplicate
              // points
              if (ellipsoid.geodesicDistance(test0, test2) <= 1) {
                if (acceptPoint(getLeg(legCount - 1), 0, aPointList.getPoint(aPointList.getPointCount() - 1), aPointList.getPoint(0))) {
                  aPointList.removePointAt(aPointList.getPointCount() - 1);
                }
              }
            }
          } else {
            if (acceptPoint(getLeg(0), 0, aPointList.getPoint(1), aPointList.getPoint(0))) {
              aPointList.removePointAt(1);
              // shift the start indices of the following legs
              for (int i = 1; i < legIndices.size(); i++) {
                Integer next = (Integer) legIndices.get(i);
                legIndices.set(i, next.intValue() - 1);
              }
            }
          }
        }
      }

      // The end marker closes the last leg's range and lets getLegIndex stop at the total count.
      legIndices.add(Integer.valueOf(aPointList.getPointCount()));
      if (bounds == null) {
        bounds = new Bounds3D();
      }
      // Bounds come from a cache wrapper over the finished list and are copied into the held
      // object; this also advances the cache cursor.
      Bounds extendedBounds = getCache().shapeFor(aPointList).getBounds();
      bounds.move2D(extendedBounds.getLocation());
      bounds.setWidth(extendedBounds.getWidth());
      bounds.setHeight(extendedBounds.getHeight());
    } else {
      // With no legs the list was already cleared, and fresh empty bounds replace the held object.
      bounds = new Bounds3D();
    }
    // Set even with no legs, so an empty outline is not rebuilt on every query.
    boundsValid = true;
  }

  /**
   * Throws the same ArrayIndexOutOfBoundsException as getLegIndex for a point outside the outline.
   */
  public Leg getLegAt(int pointIndex) {
    return getLeg(getLegIndex(pointIndex));
  }

  /**
   * Finds the first end marker above the point index: with legIndices [0, 4, 9, 12], point 6 stops
   * at i = 2 (9 > 6) and returns leg 1.
   */
  public int getLegIndex(int pointIndex) throws ArrayIndexOutOfBoundsException {
    if (!boundsValid) {
      refresh();
    }
    if (pointIndex < 0) {
      throw new ArrayIndexOutOfBoundsException(pointIndex);
    }
    if (pointIndex >= getPointCount()) {
      throw new ArrayIndexOutOfBoundsException(pointIndex);
    }
    for (int i = 1; i < legIndices.size(); i++) {
      int next = ((Integer) legIndices.get(i)).intValue();
      if (next > pointIndex) {
        return i - 1;
      }
    }
    throw new ArrayIndexOutOfBoundsException(pointIndex);
  }

  private void appendLeg(Leg nextLeg, Leg leg, EditablePointList2D aPointList, Stack legStack) {
    // Types 2 to 8 pick an appender; any other type, including the 1 a CoordinateLeg gets from its
    // no-argument constructor, is logged and adds no points, though rebuild still records an empty
    // range for it.
    final int legType = leg.getType();

    switch (legType) {
      case 2:
        appendStartLeg(nextLeg, leg, aPointList, legStack);
        break;
      case 3:
        appendEndLeg(nextLeg, leg, aPointList, legStack);
        break;
      case 4:
        // Types 4 and 5 share one appender, differing only in whether distances and azimuths are
        // taken along a geodesic or a rhumb line.
        appendGeodesic(nextLeg, leg, LineType.GEODESIC, aPointList, legStack);
        break;
      case 5:
        appendGeodesic(nextLeg, leg, LineType.RHUMB, aPointList, legStack);
        break;
      case 6:
        appendArc(nextLeg, leg, aPointList, legStack);
        break;
      case 7:
        appendArcByEdge(nextLeg, leg, aPointList, legStack);
        break;
      case 8:
        appendSegment(nextLeg, leg, aPointList, legStack);
        break;
      default:
        sLogger.error("Unknown leg type: " + legType + ". Ignoring.", this);
        break;
    }
  }

  private void appendGeodesic(Leg nextLeg, Leg leg, LineType dir, EditablePointList2D aPointList, Stack anI) {
    // Consumes the flag set by a start or end leg, discarding the points that leg drew.
    if (needsReset) {
      clearPoints(aPointList);
      needsReset = false;
    }
    EditablePoint2D startFix = new LonLatPoint();
    EditablePoint2D endFix = new LonLatPoint();

    EditablePoint2D legpos = new LonLatPoint();
    EditablePoint2D nextPos = new LonLatPoint();
    // Joint handling runs only when the previous leg was a segment and points exist: the segment's
    // last edge (the last two points) is intersected with the line from this leg's point to the
    // next leg's point, and the result decides which end points survive.
    if (anI.size() > 0 && ((Leg) anI.peek()).getType() == 8 && aPointList.getPointCount() > 0) {
      startFix.move2D(aPointList.getPoint(aPointList.getPointCount() - 2));
      endFix.move2D(aPointList.getPoint(aPointList.getPointCount() - 1));
      legpos.move2D(leg);
      nextPos.move2D(nextLeg);
      final LonLatPoint swapPos = new LonLatPoint();
      final LonLatPoint nextSwapPos = new LonLatPoint();

      int corruptionEvent = GeodesicSegments.intersection(startFix, endFix, legpos, nextPos, ellipsoid, 0.001, swapPos, nextSwapPos);
      if (corruptionEvent == 0) {
        // Code 0: if the segment already ended within one distance unit of this leg's point, that
        // last point is reused as this leg's first point instead of adding a near duplicate.
        if (ellipsoid.geodesicDistance(endFix, legpos) <= 1) {
          // dirty trick to eliminate collinear projection by filtering out duplicate
          // points
          if (acceptPoint(leg, 0, leg, aPointList.getPoint(aPointList.getPointCount() - 1))) {
            // Pulling this leg's start index back by one makes the reused point count as this
            // leg's own.
            Integer lastIndex = (Integer) legIndices.get(legIndices.size() - 1);
            legIndices.set(legIndices.size() - 1, lastIndex.intValue() - 1);

            nextPos.move2D(aPointList.getPoint(aPointList.getPointCount() - 1));
          } else {
            nextPos.move2D(leg);
            aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
          }
        } else {
          nextPos.move2D(leg);
          aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
        }
      } else if (corruptionEvent == 1) {
        // Code 1: the segment's last point is dropped, with the start index shifted to match,
        // before this leg's point is added.
        if (acceptPoint((Leg) anI.peek(), 0, aPointList.getPoint(aPointList.getPointCount() - 1), leg)) {
          aPointList.removePointAt(aPointList.getPointCount() - 1);

          Integer lastIndex = (Integer) legIndices.get(legIndices.size() - 1);
          legIndices.set(legIndices.size() - 1, lastIndex.intValue() - 1);

        }
        nextPos.move2D(leg);
        aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
      } else if (corruptionEvent == -1) {
        // Code -1: both points of the segment's last edge go, only if the hook accepts each, and
        // the start index moves back by two.
        if (acceptPoint((Leg) anI.peek(), 0, aPointList.getPoint(aPointList.getPointCount() - 1), leg) && acceptPoint((Leg) anI.peek(), 0, aPointList.getPoint(aPointList.getPointCount() - 2), leg)) {
          aPointList.removePointAt(aPointList.getPointCount() - 1);
          aPointList.removePointAt(aPointList.getPointCount() - 1);

          Integer lastIndex = (Integer) legIndices.get(legIndices.size() - 1);
          legIndices.set(legIndices.size() - 1, lastIndex.intValue() - 2);
        }
        nextPos.move2D(leg);
        aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
      }
    } else {
      nextPos.move2D(leg);
      aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
    }
    // startFix and endFix as left by this call are the two ends of the line drawn below; its
    // result picks the emission order.
    final boolean forward = GeodesicShapes.moveByDominantAxis(nextPos, nextLeg, startFix, endFix);

    double dist = 0;
    if (dir == LineType.GEODESIC) {
      dist = ellipsoid.geodesicDistance(startFix, endFix);
    } else if (dir == LineType.RHUMB) {
      dist = ellipsoid.rhumblineDistance(startFix, endFix);
    }

    double az = 0;
    if (dir == LineType.GEODESIC) {
      az = GeodesicShapes.getAzimuthDegrees(ellipsoid, startFix, endFix);
    } else if (dir == LineType.RHUMB) {
      az = GeodesicShapes.getRhumblineAzimuth(ellipsoid, startFix, endFix);
    }

    // With dist 25000 and the default step 10000, numSteps is 3 and points at one and two thirds
    // of the distance are added; entry 0 of xs and ys stays unused, and the end point itself is
    // left to the next leg.
    final int numSteps = stepCount(dist);
    final double[] xs = new double[numSteps];
    final double[] ys = new double[numSteps];

    if (dir == LineType.GEODESIC) {
      for (int i = 1; i < numSteps; i++) {
        // legpos is reused as the output buffer for each interpolated point.
        ellipsoid.geodesicPoint(startFix, (dist * i) / numSteps, az, legpos);
        xs[i] = legpos.getX();
        ys[i] = legpos.getY();
      }
    } else if (dir == LineType.RHUMB) {
      for (int i = 1; i < numSteps; i++) {
        ellipsoid.rhumblinePoint(startFix, (dist * i) / numSteps, az, legpos);
        xs[i] = legpos.getX();
        ys[i] = legpos.getY();
      }
      if (startFix.getY() >= 90 || startFix.getY() <= -90) {
        // singularity at the poles: use the longitude of the end point
        for (int i = 1; i < numSteps; i++) {
          xs[i] = endFix.getX();
        }
      }
    }

    if (forward) {
      for (int i = 1; i < numSteps; i++) {
        aPointList.insert2DPoint(aPointList.getPointCount(), xs[i], ys[i]);
      }
    } else {
      // In reverse order the points still go to the end of the list, from the last interpolated
      // point back to the first.
      for (int i = numSteps - 1; i > 0; i--) {
        aPointList.insert2DPoint(aPointList.getPointCount(), xs[i], ys[i]);
      }
    }

  }

  private int stepCount(double aDist) {
    // Truncates and adds one: a distance of 9999 gives 1 step (no intermediate points), 10000
    // gives 2; with a zero step length the cast yields Integer.MAX_VALUE and the +1 overflows to a
    // negative count, so a positive step length is expected.
    return (int) (aDist / stepLength) + 1;
  }

  private void appendArc(Leg nextLeg, Leg leg, EditablePointList2D aPointList, Stack anI) {
    if (needsReset) {
      clearPoints(aPointList);
      needsReset = false;
    }
    // Reads at least four parameters: 0 and 1 are the center's x and y, 3 is compared with 0.5
    // below, and a fifth, if present, feeds the center correction.
    final double[] params = new double[leg.getParameterCount()];
    leg.setParameters(params);

    EditablePoint2D center = new LonLatPoint();
    EditablePoint2D arcStart = new LonLatPoint();
    EditablePoint2D nextArcStart = new LonLatPoint();
    EditablePoint2D mid = new LonLatPoint();

    center.move2D(params[0], params[1]);

    nextArcStart.move2D(nextLeg.getX(), nextLeg.getY());

    // After a segment, the segment's last point becomes the arc start, with this leg's start index
    // moved back to own it, when the hook accepts; otherwise this leg's own point is added.
    if (anI.size() > 0 && aPointList.getPointCount() > 0 && ((Leg) anI.peek()).getType() == 8 && acceptPoint(leg, 0, leg, aPointList.getPoint(aPointList.getPointCount() - 1))) {
      Integer lastIndex = (Integer) legIndices.get(legIndices.size() - 1);
      legIndices.set(legIndices.size() - 1, lastIndex.intValue() - 1);

      arcStart.move2D(aPointList.getPoint(aPointList.getPointCount() - 1));
    } else {
      arcStart.move2D(leg);
      aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
    }

    // Clones are passed as inputs because arcStart and nextArcStart are also the outputs of this
    // call.
    final boolean forward = GeodesicShapes.moveByDominantAxis(arcStart.cloneAs2DEditablePoint(), nextArcStart.cloneAs2DEditablePoint(), arcStart, nextArcStart);

    // Radii are measured from the center to both the arc start and the next leg's point; on an
    // exact arc they agree.
    double actualRad = ellipsoid.geodesicDistanceLonLat(arcStart.getX(), arcStart.getY(), center.getX(), center.getY());
    double nextRad = ellipsoid.geodesicDistanceLonLat(nextArcStart.getX(), nextArcStart.getY(), center.getX(), center.getY());
    // let's make a quick sanity check here
    if (Math.abs(actualRad - nextRad) > ANGLE_TOLERANCE) {
      LonLatPoint nextGuess = new LonLatPoint();
      // fix center radius using the related value
      if (params.length > 4) {
        GeodesicShapes.moveToIntersection(arcStart, nextArcStart, center, params[4], nextGuess, ellipsoid);
      } else {
        // without the related value, fall back to the perpendicular point
        GeodesicShapes.moveToPerpendicularPoint(arcStart, nextArcStart, center, nextGuess, ellipsoid);
      }
      // move the center only when the point is accepted
      if (acceptPoint(leg, 1, center, nextGuess)) {
        center.move2D(nextGuess);
      }
    }

    // The radius is taken again from the start with the possibly moved center, so the arc keeps
    // passing through its start point.
    final double rad = ellipsoid.geodesicDistanceLonLat(arcStart.getX(), arcStart.getY(), center.getX(), center.getY());

    final double az = GeodesicShapes.getAzimuthDegrees(ellipsoid, center, arcStart);
    double currentDir;
    double nextDir = GeodesicShapes.getAzimuthDegrees(ellipsoid, center, nextArcStart);
    double angleStep = this.angleStep;

    // start and end directions are (almost) the same: use smaller steps
    if (Math.abs(nextDir - az) <= angleStep) {
      if (ellipsoid.geodesicDistance(arcStart, nextArcStart) < 10) {
        // start and end coincide: nothing to draw
        return;
      }
      // Gives about five steps across the small gap: az 10 and nextDir 13 give a step of 0.6
      // degrees.
      angleStep = Math.abs(nextDir - az) / 5;
    }

    // The parameter chooses the sweep side, and its meaning flips when points are emitted in
    // reverse order.
    final boolean anArc = forward ? (params[3] >= 0.5) : (params[3] < 0.5);

    // Unwraps nextDir so the loop sweeps in one direction: az 350 and nextDir 20 with anArc true
    // give nextDir 380 and a positive step, emitting 355, 360, 365, 370 and 375.
    if (az <= nextDir) {
      if (!anArc) {
        nextDir -= 360;
        angleStep = -angleStep;
      }
    } else {
      if (!anArc) {
        angleStep = -angleStep;
      } else {
        nextDir += 360;
      }
    }

    currentDir = az + angleStep;
    int startIndex = aPointList.getPointCount();

    // The do-while always emits at least one point, reusing nextArcStart as its output buffer; the
    // point at nextDir itself is left to the next leg.
    do {
      ellipsoid.geodesicPoint(center, rad, currentDir, nextArcStart);
      // When not forward, each new point goes to startIndex, ahead of the earlier ones, so the arc
      // ends up in reverse order.
      aPointList.insert2DPoint(forward ? aPointList.getPointCount() : startIndex, nextArcStart.getX(), nextArcStart.getY());
      currentDir += angleStep;
    } while ((angleStep > 0 && currentDir < nextDir) || (angleStep < 0 && currentDir > nextDir));
  }

  private void appendArcByEdge(Leg nextLeg, Leg leg, EditablePointList2D aPointList, Stack anI) {
    if (needsReset) {
      clearPoints(aPointList);
      needsReset = false;
    }
    final double[] params = new double[leg.getParameterCount()];
    leg.setParameters(params);
    if (leg.getParameterCount() == 0) {
      sLogger.error("Arc-By-Edge with incomplete data : Ignoring.", this);
      return;
    }

    LonLatPoint center = new LonLatPoint();
    EditablePoint2D arcStart = new LonLatPoint();
    EditablePoint2D arcEnd = new LonLatPoint();
    EditablePoint2D nextArcStart = new LonLatPoint();

    // Same joint rule as appendArc: after a segment, its last point can become the arc start.
    if (anI.size() > 0 && aPointList.getPointCount() > 0 && ((Leg) anI.peek()).getType() == 8 && acceptPoint(leg, 0, leg, aPointList.getPoint(aPointList.getPointCount() - 1))) {
      Integer lastIndex = (Integer) legIndices.get(legIndices.size() - 1);
      legIndices.set(legIndices.size() - 1, lastIndex.intValue() - 1);

      arcStart.move2D(aPointList.getPoint(aPointList.getPointCount() - 1));
    } else {
      arcStart.move2D(leg);
      aPointList.insert2DPoint(aPointList.getPointCount(), leg.getX(), leg.getY());
    }

    // Parameters 0 and 1 give the point the arc must pass through; the next leg's point is where
    // the sweep stops.
    arcEnd.move2D(params[0], params[1]);
    nextArcStart.move2D(nextLeg.getX(), nextLeg.getY());

    // The returned value is used as the radius, and center is written by the call.
    final double rad = IntersectionCalc.intersectionAngle(arcStart, arcEnd, nextArcStart, ellipsoid, center);

    final double startDir = GeodesicShapes.getAzimuthDegrees(ellipsoid, center, arcStart);
    final double endDir = GeodesicShapes.getAzimuthDegrees(ellipsoid, center, arcEnd);
    double nextDir = GeodesicShapes.getAzimuthDegrees(ellipsoid, center, nextArcStart);

    double angleStep = this.angleStep;

    // true when the arc must run the other way round so that it passes the end point
    final boolean anArc;
    // Example: startDir 30 and nextDir 90 with endDir 60 give false, a positive sweep through 60;
    // with endDir 200 they give true, so the sweep runs downward and passes 200 as -160.
    if (startDir < nextDir) {
      anArc = !(endDir < nextDir && endDir > startDir);
    } else {
      anArc = endDir > nextDir && endDir < startDir;
    }

    double currentDir;

    if (startDir <= nextDir) {
      if (anArc) {
        nextDir -= 360;
        angleStep = -angleStep;
      }
    } else {
      if (anArc) {
        angleStep = -angleStep;
      } else {
        nextDir += 360;
      }
    }

    // maxDir is the end direction on the same unwrapped scale as the sweep, so the first loop
    // stops at it.
    double maxDir = endDir;
    if (startDir <= endDir) {
      if (anArc) {
        maxDir = endDir - 360;
      }
    } else {
      if (!anArc) {
        maxDir = endDir + 360;
      }
    }

    currentDir = startDir + angleStep;
    // Runs from the start to the end point, which is then emitted exactly, and the second loop
    // carries on to the next leg's direction: startDir 30, endDir 62, nextDir 90 and step 5 give
    // 35 to 60, then 62, then 65 to 85.
    while ((angleStep > 0 && currentDir < maxDir) || (angleStep < 0 && currentDir > maxDir)) {
      // arcEnd is reused as the output buffer once its position has been read.
      ellipsoid.geodesicPoint(center, rad, currentDir, arcEnd);
      aPointList.insert2DPoint(aPointList.getPointCount(), arcEnd.getX(), arcEnd.getY());
      currentDir += angleStep;
    }

    ellipsoid.geodesicPoint(center, rad, maxDir, arcEnd);
    aPointList.insert2DPoint(aPointList.getPointCount(), arcEnd.getX(), arcEnd.getY());

    while ((angleStep > 0 && currentDir < nextDir) || (angleStep < 0 && currentDir > nextDir)) {
      ellipsoid.geodesicPoint(center, rad, currentDir, arcEnd);
      aPointList.insert2DPoint(aPointList.getPointCount(), arcEnd.getX(), arcEnd.getY());
      currentDir += angleStep;
    }

  }

  private void appendSegment(Leg nextLeg, Leg leg, EditablePointList2D aPointList, Stack anI) {
    if (needsReset) {
      clearPoints(aPointList);
      needsReset = false;
    }

    // Draws through GeodesicShapes with the same point list and leg stack, so the previous leg is
    // visible to it too.
    GeodesicShapes.appendRangeCircle(nextLeg, leg, aPointList, anI, ellipsoid);
  }

  private void appendStartLeg(Leg nextLeg, Leg leg, EditablePointList2D aPointList, Stack anI) {
    // Discards everything drawn so far before drawing, and sets needsReset so the following leg,
    // if of type 4 to 8, discards this leg's points in turn.
    clearPoints(aPointList);
    needsReset = true;

    GeodesicShapes.appendArc(nextLeg, leg, aPointList, anI, ellipsoid);
  }

  private void appendEndLeg(Leg nextLeg, Leg leg, EditablePointList2D aPointList, Stack anI) {
    // Same clearing and needsReset rule as appendStartLeg.
    clearPoints(aPointList);
    needsReset = true;

    GeodesicShapes.appendRadiusCircle(nextLeg, leg, aPointList, anI, ellipsoid);
  }

  /**
   * Sets the ellipsoid for this GeodesicLegShape.
   */
  public void setEllipsoid(Ellipsoid anEllipsoid) {
    // Used from the next rebuild on; it does not invalidate the outline, and a curve delegate
    // already created keeps the ellipsoid it was created with.
    this.ellipsoid = anEllipsoid;
  }

  public double getStepLength() {
    return stepLength;
  }

  public void setStepLength(double stepLength) {
    // Takes effect at the next rebuild; see stepCount for why the value must be positive.
    this.stepLength = stepLength;
  }

  public double getAngleStep() {
    return angleStep;
  }

  public void setAngleStep(double angleStep) {
    // Takes effect at the next rebuild; an arc leg whose start-to-end angle is within this step
    // uses a fifth of that angle instead.
    this.angleStep = angleStep;
  }

  /**
   * Delegate that implements the curve methods for this GeodesicLegShape; created on first use.
   */
  private CurveDelegate cachedGeodesic = null;

  private CurveDelegate getDelegate() {
    if (cachedGeodesic == null) {
      // Created once with the ellipsoid current at that moment.
      cachedGeodesic = CurveDelegate.create(this, ellipsoid, true, false);
    }
    return cachedGeodesic;
  }

  @Override
  public void computePointSFCT(double anSFCTDist, EditablePoint3D outputPoint) {
    // The curve queries take no lock on the point list, unlike the shape queries above.
    getDelegate().computePointSFCT(anSFCTDist, outputPoint);
  }

  @Override
  public ShapePoint getEndPoint() {
    return getDelegate().getEndPoint();
  }

  @Override
  public double getEndTangent2D() {
    return getDelegate().getEndTangent2D();
  }

  /**
   * Returns the interpolation of this curve: "geodesic".
   */
  @Override
  public String getInterpolation() {
    return "geodesic";
  }

  @Override
  public double getLength2D(double anSFCTStart, double anSFCTEnd) {
    return getDelegate().getLength2D(anSFCTStart, anSFCTEnd);
  }

  @Override
  public int getLineSegmentIntersectionCount(ShapePoint aPoint1, ShapePoint aPoint2) {
    return getDelegate().getLineSegmentIntersectionCount(aPoint1, aPoint2);
  }

  @Override
  public ShapePoint getStartPoint() {
    return getDelegate().getStartPoint();
  }

  @Override
  public double getStartTangent2D() {
    return getDelegate().getStartTangent2D();
  }

  @Override
  public double getTangent2D(double anSFCT) {
    return getDelegate().getTangent2D(anSFCT);
  }

  /**
   * Hook for subclasses to reject a point adjustment made while building the outline.
   * The default implementation accepts every point.
   *
   * @param leg the leg being appended
   * @param mode kind of adjustment
   * @param oldRef the point that would be replaced
   * @param newPoint the proposed point
   * @return true to accept the adjustment, false to reject it
   */
  protected boolean acceptPoint(Leg leg, int mode, ShapePoint oldRef, ShapePoint newPoint) {
    // Callers pass mode 0 when dropping or reusing an outline point and mode 1 when moving an arc
    // center.
    return true;
  }

}
