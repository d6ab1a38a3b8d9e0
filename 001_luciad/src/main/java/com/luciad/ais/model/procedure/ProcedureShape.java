package com.luciad.ais.model.procedure;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.L;

import java.lang.ref.SoftReference;
import java.util.Vector;

/**
 * This class implements the shape interfaces for a procedure. As such it facilitates integration of
 * the procedure model and the classes rendering or editing.
 *
 * @see ILcdDataObject
 */
public class ProcedureShape implements ILcdDataObject, com.luciad.shape.I, com.luciad.shape.s, com.luciad.util.D, L {
  /**
   * The procedure this shape stands in for; data-object and feature calls are forwarded to it.
   */
  private Procedure procedure;
  /**
   * Index 0 holds the rendering elements and index 1 the path points; the soft reference lets the
   * garbage collector reclaim both, and they are rebuilt on demand.
   */
  private SoftReference<Vector[]> cache;
  /**
   * Held strongly, so the bounds survive when the cached vectors are reclaimed.
   */
  private com.luciad.shape.i bounds;
  private PerformanceProfile legType;
  private ProcedureTrajectoryBuilder builder;

  /**
   * Creates a new procedure shape.
   *
   * @param aProcedure The procedure this shape will act as a proxy for.
   * @param aLegType   The initial leg type to be reported by this ProcedureShape
   * @param aBuilder   The builder that will be used to generate points for the procedure.
   */
  public ProcedureShape(Procedure aProcedure, PerformanceProfile aLegType, ProcedureTrajectoryBuilder aBuilder) {
    procedure = aProcedure;
    legType = aLegType;
    builder = aBuilder;
    // Builds the path at once, so the builder must be non-null before the constructor runs.
    invalidate();
  }

  /**
   * Invalidates any cached information, thereby forcing the regeneration of all points and elements.
   */
  public synchronized void invalidate() {

    // Drops the previous vectors before they are replaced.
    if (cache != null) {
      cache.clear();
    }

    ProcedureShapeBuilder psb = new ProcedureShapeBuilder();
    // The performance profile must be set before calculating, or the path is built with the
    // builder's previous profile.
    builder.setPerformance(legType);
    builder.calculateProcedure(procedure, psb);
    // Null when the builder received no non-decoration point.
    bounds = psb.getBounds();
    // The order matters: readers take elements from index 0 and points from index 1.
    cache = new SoftReference<Vector[]>(new Vector[]{psb.getElements(), psb.getPoints()});
  }

  public void invalidateObject() {
    invalidate();
  }

  /*
   * Gets vectors of points and elements describing the procedure path. Regenerates these points and
   * elements if they are not available or they have been cleared away by garbage collection.
   */
  private Vector[] getCachedVectors() {
    // Regenerate until a cache that has not been cleared is obtained.
    while (true) {
        // Loops because the garbage collector may clear the new reference between invalidate() and
        // get().
        Vector[] result;
        if (cache != null) {
          result = cache.get();
          if (result != null) {
            return result;
          }
        }
        invalidate();
    }
  }

  /**
   * <p>Renders this procedure using the processor specified.</p>
   *
   * @param aProcessor A ProcedureVisitor object that will process the shape.
   */
  public void renderTo(ProcedureVisitor aProcessor) {
    Vector elements = getCachedVectors()[0];

    for (int i = 0; i < elements.size(); i++) {

      Object element = elements.get(i);

      // AngleArc extends PointSequence, so it must be tested before the PointSequence branch or
      // arcs would be replayed as plain lines.
      if (element instanceof Procedure) {

        aProcessor.beginProcedure((Procedure) element);

      } else if (element instanceof ProcedureLeg) {

        aProcessor.beginProcedureLeg((ProcedureLeg) element);

      } else if (element instanceof AngleArc) {

        AngleArc aa = (AngleArc) element;

        aProcessor.beginAngleArc(aa.getCenter(),
                                 aa.getRadius(),
                                 aa.getFirstAngle(),
                                 aa.getSecondAngle(),
                                 aa.getThirdAngle(),
                                 aa.getFourthAngle(),
                                 aa.getPointType());

        com.luciad.shape.D currentPt = null;

        if (aa.getPointCount() > 0) {
          currentPt = aa.getPoint(0);
        }

        // An arc of n points gives n-1 segments; one or zero points gives none, but beginAngleArc
        // and endAngleArc are still sent.
        for (int j = 0; j < aa.getPointCount()-1; j++) {
          com.luciad.shape.D nextPt = aa.getPoint(j+1);
          aProcessor.handleArcSegment(currentPt, nextPt, j, aa.getPointCount()-1, aa.getPointType());
          currentPt = nextPt;
        }

        aProcessor.endAngleArc();

      } else if (element instanceof PointSequence) {

        PointSequence seq = (PointSequence) element;

        // One point is sent as a point; otherwise points are paired, e.g. 5 points give lines 0-1
        // and 2-3 and the last point is skipped.
        if (seq.getPointCount() == 1) {
          aProcessor.handlePoint(seq.getPoint(0), seq.getPointType());
        } else {

          for (int j = 0; j < seq.getPointCount()/2; j++) {
            aProcessor.handleLine(seq.getPoint(j*2), seq.getPoint((j*2)+1), seq.getPointType());
          }
        }
      }
    }

    // Sent once, after all elements.
    aProcessor.endProcedure();
  }

  /**
   * Returns the procedure that is the core object behind this ProcedureShape.
   *
   * @return The procedure that is the core object behind this ProcedureShape.
   */
  public Procedure getProcedure() {
    return procedure;
  }

  /**
   * Returns the performance profile in use by this ProcedureShape.
   *
   * @return The performance profile in use by this ProcedureShape.
   */
  public PerformanceProfile getLegType() {
    return legType;
  }

  /**
   * Sets the performance profile in use by this ProcedureShape. This triggers a recalculation of the procedure.
   *
   * @param aLegType The new performance profile.
   */
  public void setLegType(PerformanceProfile aLegType) {
    legType = aLegType;
    invalidate();
  }

  /**
   * Returns the ProcedureTrajectoryBuilder in use by this ProcedureShape.
   *
   * @return The ProcedureTrajectoryBuilder in use by this ProcedureShape.
   */
  public ProcedureTrajectoryBuilder getBuilder() {
    return builder;
  }

  /**
   * Sets the ProcedureTrajectoryBuilder in use by this ProcedureShape. This triggers a recalculation
   * of the procedure.
   *
   * @param aBuilder A new ProcedureTrajectoryBuilder.
   */
  public void setBuilder(ProcedureTrajectoryBuilder aBuilder) {
    builder = aBuilder;
    helper = null;
    invalidate();
  }

  @Override
  public String toString() {
    return procedure.toString();
  }

  @Override
  public com.luciad.shape.D getFocusPoint() {
    com.luciad.shape.i bounds = getBounds();
    if (bounds == null) {
      return null;
    }
    // Centre of the bounds, e.g. location (10, 20) with width 4 and height 6 gives (12, 23).
    com.luciad.shape.shape2D.v fp = bounds.getLocation().cloneAs2DEditablePoint();
    fp.translate2D(bounds.getWidth()/2, bounds.getHeight()/2);
    return fp;
  }

  @Override
  public boolean contains2D(com.luciad.shape.D point) {
    return false; // todo implement.
  }

  @Override
  public boolean contains2D(double x, double y) {
    return false; // todo implement.
  }

  @Override
  public boolean contains3D(com.luciad.shape.D point) {
    return false; // todo implement.
  }

  @Override
  public boolean contains3D(double x, double y, double z) {
    return false; // todo implement.
  }

  @Override
  public Object clone() {
    try {
      // The copy shares the original's soft reference, so invalidating it also clears the
      // original's vectors; the original rebuilds them on next access.
      ProcedureShape result = (ProcedureShape) super.clone();
      result.helper = null;
      result.invalidate();
      return result;
    } catch (CloneNotSupportedException cns) {
      throw new InternalError("Clone not supported by "
              + getClass().getName());
    }
  }

  @Override
  public com.luciad.shape.i getBounds() {
    return bounds;
  }

  @Override
  public int getPointCount() {
    // Counts only non-decoration path points, not rendering elements.
    return getCachedVectors()[1].size();
  }

  @Override
  public com.luciad.shape.D getPoint(int idx) throws IndexOutOfBoundsException {
    return (com.luciad.shape.D) getCachedVectors()[1].get(idx);
  }

  private com.luciad.internal.shape.q helper = null;

  private com.luciad.internal.shape.q getHelper() {
     // Read the field once; the helper is built on first use from the current builder's ellipsoid.
     com.luciad.internal.shape.q hpr = helper;
     if (hpr == null) {
       hpr = com.luciad.internal.shape.q.b(this,
                                        getBuilder().getEllipsoid(),
                                        false,
                                        true);
       helper = hpr;
     }
     return hpr;
  }

  @Override
  public void computePointSFCT(double v, com.luciad.shape.b.x aPoint) {
    getHelper().computePointSFCT(v, aPoint);
  }

  @Override
  public com.luciad.shape.D getEndPoint() {
    return getHelper().getEndPoint();
  }

  @Override
  public double getEndTangent2D() {
    return getHelper().getEndTangent2D();
  }

  @Override
  public String getInterpolation() {
    // Reported as geodesic whatever the builder produced.
    return "geodesic";
  }

  @Override
  public double getLength2D(double dv, double dv1) {
    return getHelper().getLength2D(dv, dv1);
  }

  @Override
  public int getLineSegmentIntersectionCount(com.luciad.shape.D a, com.luciad.shape.D b) {
    return getHelper().getLineSegmentIntersectionCount(a, b);
  }

  @Override
  public com.luciad.shape.D getStartPoint() {
    return getHelper().getStartPoint();
  }

  @Override
  public double getStartTangent2D() {
    return getHelper().getStartTangent2D();
  }

  @Override
  public double getTangent2D(double v) {
    return getHelper().getTangent2D(v);
  }

  @Override
  public int getFeatureCount() {
    // A procedure without features reports zero, while getFeature and setFeature throw for it.
    if (procedure instanceof com.luciad.util.D) {
      return ((com.luciad.util.D) procedure).getFeatureCount();
    }
    return 0;
  }

  @Override
  public Object getFeature(int i) throws IndexOutOfBoundsException, UnsupportedOperationException {
    if (procedure instanceof com.luciad.util.D) {
      return ((com.luciad.util.D) procedure).getFeature(i);
    }
    throw new UnsupportedOperationException("Procedure [" + procedure.getClass().getName() + "] is not featured.");
  }

  @Override
  public void setFeature(int i, Object ob) throws IndexOutOfBoundsException, UnsupportedOperationException {
    if (procedure instanceof com.luciad.util.D) {
      ((com.luciad.util.D) procedure).setFeature(i, ob);
      return;
    }
    throw new UnsupportedOperationException("Procedure [" + procedure.getClass().getName() + "] is not featured.");
  }

  @Override
  public boolean canSetFeature(int i) {
    if (procedure instanceof com.luciad.util.D) {
      return ((com.luciad.util.D) procedure).canSetFeature(i);
    }
    return false;
  }

  @Override
  public TLcdDataType getDataType() {
    return procedure.getDataType();
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    return procedure.getValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return procedure.getValue(aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    procedure.setValue(aProperty, aValue);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    procedure.setValue(aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // A property whose value is null reports as absent.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return com.luciad.internal.d.i.e(this, aPropertyName);
  }
}
