/*
 * Wraps a procedure as a trajectory whose geometry is computed by a procedure geometry calculator
 * under given aircraft performance settings. invalidate drives the calculator into a
 * GeometryCollector, which records procedure and leg markers, point, line and arc parts, a list of
 * significant points and 3D bounds. The parts and points are held behind a soft reference and
 * rebuilt on demand when memory pressure clears them. processProcedureGeometry replays the
 * recorded parts to any handler, while the polyline methods expose the significant points, and
 * feature and data-object calls go straight to the procedure.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ALcdPoint;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdLonLatBounds;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.util.ILcdFeatured;
import com.luciad.util.ILcdInvalidateable;

import java.lang.ref.SoftReference;
import java.util.Vector;

/**
 * <p>A trajectory is an aircraft trajectory, flown according to a procedure.</p>
 *
 * <p>This class implements <code>ILcdPolyline</code> through the significant points of the trajectory.</p>
 */
public class TLcdProcedureTrajectory implements ILcdDataObject, ILcdPolyline, ILcdFeatured, ILcdInvalidateable {

  /**
   * Source of all geometry; feature calls, data-object calls and toString are passed to it.
   */
  private ILcdProcedure procedure;

  /**
   * Element 0 holds the recorded geometry items and element 1 the significant points; the
   * reference is soft, so the garbage collector may drop both, after which getGeometry rebuilds
   * them.
   */
  private SoftReference<Vector[]> geometryCache;
  /**
   * Held in a strong field, so it survives clearing of the soft cache; null when the calculator
   * reported no non-decoration point.
   */
  private ILcdBounds bounds;
  private TLcdAircraftPerformanceSettings performanceSettings;
  private TLcdProcedureGeometryCalculator geometryCalculator;

  /**
   * Constructs a trajectory using the given parameters.
   *
   * @param aProcedure                 The procedure this trajectory is based on.
   * @param aAircraftPerformanceSettings The aircraft performance settings to use
   * @param aGeometryCalculator          The geometry calculator to use
   */
  public TLcdProcedureTrajectory(ILcdProcedure aProcedure,
                                  TLcdAircraftPerformanceSettings aAircraftPerformanceSettings,
                                  TLcdProcedureGeometryCalculator aGeometryCalculator) {
    procedure = aProcedure;
    performanceSettings = aAircraftPerformanceSettings;
    geometryCalculator = aGeometryCalculator;
    // Geometry is computed eagerly, so procedure and calculator must already be usable when the
    // constructor runs.
    invalidate();
  }

  /**
   * Recalculates the geometry of this trajectory.
   */
  public synchronized void invalidate() {
    // Clears the old cache first; a concurrent getGeometry that reads the cleared reference calls
    // invalidate itself instead of using old parts.
    if (geometryCache != null) geometryCache.clear();

    GeometryCollector extractor = new GeometryCollector();
    // Settings are pushed into the calculator on every rebuild, so each rebuild uses this
    // trajectory's current settings even if the calculator was reconfigured in between.
    geometryCalculator.setAircraftPerformanceSettings(performanceSettings);
    geometryCalculator.calculateProcedureGeometry(procedure, extractor);
    bounds = extractor.getBounds();
    //noinspection unchecked
    geometryCache = new SoftReference<Vector[]>(new Vector[]{
        extractor.getGeometryItems(),
        extractor.getSignificantPoints()
    });
  }

  /**
   * Recalculates the geometry of this trajectory.
   */
  public void invalidateObject() {
    invalidate();
  }


  /**
   * Returns the low-level geometry of this trajectory.
   * This method needs to be wrapped inside a "while" loop, because the cached data
   * can be cleared by other threads running in parallel.
   * Under normal circumstances, the while-loop will execute only once.
   */
  @SuppressWarnings("WhileLoopSpinsOnField")
  private Vector[] getGeometry() {
    // Loops because the soft reference can be cleared between the rebuild and the read; each pass
    // either returns a live array or rebuilds again.
    while (true) {
      if (geometryCache != null) {
        Vector[] value = geometryCache.get();
        if (value != null) return value;
      }
      invalidate();
    }
  }

  /**
   * Processes the provided geometry handler through all low-level geometry parts of this trajectory.
   * This method will notify the handler of every individual segment in this trajectory.
   *
   * @param aHandler the handler to process the geometry parts with.
   */
  public void processProcedureGeometry(ILcdProcedureGeometryHandler aHandler) {
    Vector[] geometry = getGeometry();
    Vector legGeometry = geometry[0];
    // Items come in the order the calculator reported them, starting with the procedure marker
    // that beginProcedure stored.
    for (int i = 0; i < legGeometry.size(); i++) {
      Object item = legGeometry.get(i);
      if (item instanceof ILcdProcedure) {
        aHandler.beginProcedure((ILcdProcedure) item);
      } else if (item instanceof ILcdProcedureLeg) {
        aHandler.beginProcedureLeg((ILcdProcedureLeg) item);
      } else if (item instanceof ArcGeometry) {
        ArcGeometry arc = (ArcGeometry) item;
        aHandler.beginAngleArc(arc.getCenter(), arc.getRadius(), arc.getStartAngle(), arc.getArcAngle(),
                               arc.getBeginHeight(), arc.getEndHeight(), arc.getType());
        ILcdPoint first = null;
        if (arc.getPointCount() > 0) {
          first = arc.getPoint(0);
        }
        // Consecutive stored points form the segments: an arc with 4 points yields segments 0, 1
        // and 2, each reported with a total of 3, and an arc with 0 or 1 points yields none.
        for (int segment = 0; segment < arc.getPointCount() - 1; segment++) {
          ILcdPoint second = arc.getPoint(segment + 1);
          aHandler.handleArcSegment(first, second, segment, arc.getPointCount() - 1, arc.getType());
          first = second;
        }
        aHandler.endAngleArc();
      } else if (item instanceof LegGeometry) {
        LegGeometry leg = (LegGeometry) item;
        // The collector stores one point for handlePoint and two for handleLine, so each part
        // replays as a single point or, taking points in pairs, a single line.
        if (leg.getPointCount() == 1) {
          aHandler.handlePoint(leg.getPoint(0), leg.getType());
        } else {
          for (int segment = 0; segment < leg.getPointCount() / 2; segment++) {
            aHandler.handleLine(leg.getPoint(segment * 2), leg.getPoint(segment * 2 + 1), leg.getType());
          }
        }
      }
    }
    // Sent once after all items, closing the single beginProcedure replayed from the first item.
    aHandler.endProcedure();
  }

  public ILcdProcedure getProcedure() {
    return procedure;
  }

  public TLcdAircraftPerformanceSettings getAircraftPerformanceSettings() {
    return performanceSettings;
  }

  public void setAircraftPerformanceSettings(TLcdAircraftPerformanceSettings aPerformance) {
    this.performanceSettings = aPerformance;
    // Geometry depends on the settings, so changing them rebuilds immediately.
    invalidate();
  }

  public TLcdProcedureGeometryCalculator getProcedureGeometryCalculator() {
    return geometryCalculator;
  }

  public void setProcedureGeometryCalculator(TLcdProcedureGeometryCalculator aGeometryCalculator) {
    this.geometryCalculator = aGeometryCalculator;
    // Geometry depends on the calculator too, so replacing it rebuilds immediately.
    invalidate();
  }

  public String toString() {
    return procedure.toString();
  }

  @Override
  public ILcdPoint getFocusPoint() {
    ILcdBounds bounds = getBounds();
    if (bounds == null) {
      return null;
    }
    // Centre of the bounds: a location of (4, 50) with width 2 and height 1 gives the focus point
    // (5, 50.5).
    ILcd2DEditablePoint focusPoint = bounds.getLocation().cloneAs2DEditablePoint();
    focusPoint.translate2D(bounds.getWidth() / 2, bounds.getHeight() / 2);
    return focusPoint;
  }

  @Override
  public boolean contains2D(ILcdPoint aPoint) {
    // Containment is not computed; every contains method returns false.
    return false;
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return false;
  }

  @Override
  public boolean contains3D(ILcdPoint aPoint) {
    return false;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return false;
  }

  @Override
  public Object clone() {
    try {
      TLcdProcedureTrajectory trajectory = (TLcdProcedureTrajectory) super.clone();
      // The copy shares the procedure, settings and calculator with the original and computes its
      // own geometry.
      trajectory.invalidate();
      return trajectory;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + this.getClass().getName());
    }
  }

  // Implementations for ILcdShape

  public ILcdBounds getBounds() {
    return bounds;
  }


  // Implementations for ILcdPolyline

  public int getPointCount() {
    Vector[] geometry = getGeometry();
    Vector significantPoints = geometry[1];
    // Significant points are the first non-decoration point reported plus the end point of every
    // later non-decoration line and arc segment.
    return significantPoints.size();
  }

  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    Vector[] geometry = getGeometry();
    Vector significantPoints = geometry[1];
    return (ILcdPoint) significantPoints.get(aIndex);
  }

  // Implementations for ILcdFeatured

  @Override
  public int getFeatureCount() {
    // Features belong to the procedure; when it is not featured the trajectory reports zero
    // features, refuses get and set, and cannot set any.
    if (procedure instanceof ILcdFeatured) {
      return ((ILcdFeatured) procedure).getFeatureCount();
    }
    return 0;
  }

  @Override
  public Object getFeature(int aIndex) throws IndexOutOfBoundsException, UnsupportedOperationException {
    if (procedure instanceof ILcdFeatured) {
      return ((ILcdFeatured) procedure).getFeature(aIndex);
    }
    throw new UnsupportedOperationException("Procedure [" + procedure.getClass().getName() + "] is not featured.");
  }

  @Override
  public void setFeature(int aIndex, Object aObject) throws IndexOutOfBoundsException, UnsupportedOperationException {
    if (procedure instanceof ILcdFeatured) {
      ((ILcdFeatured) procedure).setFeature(aIndex, aObject);
      return;
    }
    throw new UnsupportedOperationException("Procedure [" + procedure.getClass().getName() + "] is not featured.");
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    if (procedure instanceof ILcdFeatured) {
      return ((ILcdFeatured) procedure).canSetFeature(aIndex);
    }
    return false;
  }

  /**
   * A geometry part class that stores the points of a single point or of line segments.
   */
  private static class LegGeometry {
    private TLcdProcedureGeometryType type;
    /**
     * Arrays start with room for one point and grow by one slot per extra point, so an arc with
     * many segments copies its arrays once for each point added.
     */
    private double[] xs = new double[1];
    private double[] ys = new double[1];
    private double[] zs = new double[1];
    private int count = 0;

    public LegGeometry(TLcdProcedureGeometryType aType) {
      type = aType;
    }

    public TLcdProcedureGeometryType getType() {
      return type;
    }

    public void addPoint(ILcdPoint aPoint) {
      ensureCapacity();
      xs[count] = aPoint.getX();
      ys[count] = aPoint.getY();
      zs[count] = aPoint.getZ();
      count++;
    }

    private void ensureCapacity() {
      if (count >= xs.length) {
        xs = copyOf(xs, xs.length + 1);
        ys = copyOf(ys, ys.length + 1);
        zs = copyOf(zs, zs.length + 1);
      }
    }

    public int getPointCount() {
      return count;
    }

    public ILcdPoint getPoint(int aIndex) {
      // Returns a view rather than a copy; it reads the current arrays of this LegGeometry each
      // time a coordinate is asked for.
      return new PathPoint(aIndex);
    }

    private static double[] copyOf(double[] original, int newLength) {
      double[] copy = new double[newLength];
      System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
      return copy;
    }

    private class PathPoint extends ALcdPoint {
      private int fIndex;

      public PathPoint(int aIndex) {
        fIndex = aIndex;
      }

      public double getX() {
        return xs[fIndex];
      }

      public double getY() {
        return ys[fIndex];
      }

      public double getZ() {
        return zs[fIndex];
      }

      public ILcd2DEditablePoint cloneAs2DEditablePoint() {
        return new TLcdLonLatPoint(getX(), getY());
      }

      public ILcd3DEditablePoint cloneAs3DEditablePoint() {
        return new TLcdLonLatHeightPoint(getX(), getY(), getZ());
      }

      public ILcd2DEditableBounds cloneAs2DEditableBounds() {
        return new TLcdLonLatBounds(cloneAs2DEditablePoint());
      }

      public ILcd3DEditableBounds cloneAs3DEditableBounds() {
        return new TLcdLonLatHeightBounds(cloneAs3DEditablePoint());
      }
    }
  }

  /**
   * A LegGeometry class used for arcs
   */
  private static class ArcGeometry extends LegGeometry {

    private ILcdPoint center;
    private double radius;
    private double startAngle;
    private double arcAngle;
    private double beginHeight;
    private double endHeight;

    public ArcGeometry(ILcdPoint aCenter, double aRadius,
                       double aStartAngle, double aArcAngle,
                       double aBeginHeight, double aEndHeight,
                       TLcdProcedureGeometryType aType) {
      super(aType);
      // Keeps its own 3D editable clone of the centre and does not hold on to the caller's point.
      center = aCenter.cloneAs3DEditablePoint();
      radius = aRadius;
      startAngle = aStartAngle;
      arcAngle = aArcAngle;
      beginHeight = aBeginHeight;
      endHeight = aEndHeight;
    }

    /**
     * Returns the center of this arc.
     */
    public ILcdPoint getCenter() {
      return center;
    }

    /**
     * Returns the radius of this arc.
     */
    public double getRadius() {
      return radius;
    }

    /**
     * Returns the start angle of this arc.
     */
    public double getStartAngle() {
      return startAngle;
    }

    /**
     * Returns the angle of this arc.
     */
    public double getArcAngle() {
      return arcAngle;
    }

    /**
     * Returns the begin height of this arc.
     */
    public double getBeginHeight() {
      return beginHeight;
    }

    /**
     * Returns the end height of this arc.
     */
    public double getEndHeight() {
      return endHeight;
    }
  }

  /**
   * The internal geometry handler that collects all geometry parts and the bounds of this trajectory.
   */
  private static class GeometryCollector implements ILcdProcedureGeometryHandler {

    // A list containing different objects
    // objects of type ILcdProcedure or ILcdProcedureLeg or geometry parts
    private Vector<Object> geometryItems;
    /**
     * Copies of the points that make up the polyline view; filled as described at getPointCount.
     */
    private Vector<ILcdPoint> significantPoints;

    // A 3D editable bounds object
    // used to calculate the bounds of this trajectory.
    private ILcd3DEditableBounds bounds;

    // A temporary container of a part of a procedure leg geometry
    private ArcGeometry currentArc;

    // Sets the bounds or includes the given point in the bounds
    private void includePoint(ILcdPoint aPoint) {
      // The first included point seeds the bounds from its own bounds, and later points only widen
      // them.
      if (bounds == null) {
        bounds = aPoint.getBounds().cloneAs3DEditableBounds();
      } else {
        bounds.setToIncludePoint3D(aPoint);
      }
    }


    //
    // Implementations for ILcdProcedureGeometryHandler
    //

    @Override
    public void handlePoint(ILcdPoint aPoint, TLcdProcedureGeometryType aType) {
      LegGeometry legGeometry = new LegGeometry(aType);
      legGeometry.addPoint(aPoint);
      geometryItems.add(legGeometry);
      // Decoration parts are stored for replay but never change the bounds or the significant
      // points.
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        includePoint(aPoint);
        // A lone point becomes significant only when nothing was recorded before it, so it marks
        // the start of the trajectory.
        if (significantPoints.size() == 0) {
          significantPoints.add(aPoint.cloneAs3DEditablePoint());
        }
      }
    }

    @Override
    public void handleLine(ILcdPoint aStartPoint, ILcdPoint aEndPoint, TLcdProcedureGeometryType aType) {
      LegGeometry legGeometry = new LegGeometry(aType);
      legGeometry.addPoint(aStartPoint);
      legGeometry.addPoint(aEndPoint);
      geometryItems.add(legGeometry);
      if (aType != TLcdProcedureGeometryType.DECORATION) {
        includePoint(aStartPoint);
        includePoint(aEndPoint);
        // Only the very first part adds its start point, and later lines add just their end: lines
        // A-B then B-C give significant points A, B, C.
        if (significantPoints.size() == 0) {
          significantPoints.add(aStartPoint.cloneAs3DEditablePoint());
        }
        significantPoints.add(aEndPoint.cloneAs3DEditablePoint());
      }
    }

    @Override
    public void beginAngleArc(ILcdPoint aCenter, double aRadius, double aStartAngle, double aArcAngle,
                              double aBeginHeight, double aEndHeight, TLcdProcedureGeometryType aType) {
      currentArc = new ArcGeometry(
          aCenter, aRadius, aStartAngle, aArcAngle, aBeginHeight, aEndHeight, aType);
    }

    @Override
    public void handleArcSegment(ILcdPoint aP1, ILcdPoint aP2, int aIndex, int aNumSegments, TLcdProcedureGeometryType aType) {
      // The first segment stores both of its points and each later one only its end, so n segments
      // store n+1 points; 3 segments store 4.
      boolean firstSegment = currentArc.getPointCount() == 0;
      if (firstSegment) {
        currentArc.addPoint(aP1);
      }
      currentArc.addPoint(aP2);

      if (aType != TLcdProcedureGeometryType.DECORATION) {
        if (firstSegment) {
          includePoint(aP1);
        }
        includePoint(aP2);

        if (significantPoints.size() == 0) {
          significantPoints.add(aP1.cloneAs3DEditablePoint());
        }
        significantPoints.add(aP2.cloneAs3DEditablePoint());
      }
    }

    @Override
    public void endAngleArc() {
      // The arc is stored only here, so beginAngleArc must come before its segments and
      // endAngleArc after them; the next beginAngleArc replaces currentArc.
      geometryItems.add(currentArc);
    }

    @Override
    public void beginProcedureLeg(ILcdProcedureLeg aLeg) {
      geometryItems.add(aLeg);
    }

    @Override
    public void beginProcedure(ILcdProcedure aProcedure) {
      // Both lists are created here, so the calculator must call beginProcedure before any other
      // handler call; a second call restarts both lists but keeps the bounds.
      geometryItems = new Vector<Object>();
      significantPoints = new Vector<ILcdPoint>();
      geometryItems.add(aProcedure);
    }

    @Override
    public void endProcedure() {
    }

    private Vector<ILcdPoint> getSignificantPoints() {
      return significantPoints;
    }

    private Vector<Object> getGeometryItems() {
      return geometryItems;
    }

    private ILcdBounds getBounds() {
      return bounds;
    }

    private void clear() {
      bounds = null;
      geometryItems = null;
      significantPoints = null;
    }
  }


  // Implementations for ILcdDataObject

  public TLcdDataType getDataType() {
    return procedure.getDataType();
  }

  public Object getValue(TLcdDataProperty aProperty) {
    return procedure.getValue(aProperty);
  }

  public Object getValue(String aPropertyName) {
    return procedure.getValue(aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    procedure.setValue(aProperty, aValue);
  }

  public void setValue(String aPropertyName, Object aValue) {
    procedure.setValue(aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
