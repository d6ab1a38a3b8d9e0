package com.luciad.internal.ais.render;

import com.luciad.ais.model.procedure.B;
import com.luciad.ais.model.procedure.f;
import com.luciad.ais.model.procedure.h;
import com.luciad.ais.model.procedure.i;
import com.luciad.ais.model.codes.c;
import com.luciad.shape.D;
import com.luciad.shape.b.aj;

import java.util.ArrayList;
import java.util.List;

/**
 * This visitor collects one anchor position for each procedure leg.
 */
class ProcedureLegAnchorCollector implements h {

  private final List<Object> geometries = new ArrayList<Object>();
  private boolean anchorFound;
  private i currentLeg = null;
  /**
   * One anchor is produced per leg at most. A leg with no point, line or arc of type c.ns or c.nv
   * adds nothing, so the list can be shorter than the leg count.
   */
  protected int legIndex;

  private ProcedureLegAnchorCollector() {
  }

  private boolean isAnchorType(c aType) {
    return aType == c.ns || aType == c.nv;
  }

  @Override
  public void handlePoint(D aPointInFlightPlanCRS, c aSegmentType) {
    if (!isAnchorType(aSegmentType)) {
      return;
    }
    //on points: just place the anchor there
    if (!anchorFound) {
      // Only the first geometry of an anchor type in a leg is used. Any geometry before the first
      // leg is paired with a null leg.
      geometries.add(new PointDataObject(currentLeg, new aj(aPointInFlightPlanCRS)));
      anchorFound = true;
    }
  }

  @Override
  public void handleLine(D aStartInFlightPlanCRS, D aEndInFlightPlanCRS, c aSegmentType) {
    if (!isAnchorType(aSegmentType)) {
      return;
    }
    //straight line: use the mid point
    if (!anchorFound) {
      aj midPoint = new aj();
      // The anchor is the midpoint of the segment in all three coordinates. For example, (0,0,0)
      // and (10,4,2) give (5,2,1).
      midPoint.move3D((aStartInFlightPlanCRS.getX() + aEndInFlightPlanCRS.getX()) / 2.0, (aStartInFlightPlanCRS.getY() + aEndInFlightPlanCRS.getY()) / 2.0, (aStartInFlightPlanCRS.getZ() + aEndInFlightPlanCRS.getZ()) / 2.0);
      geometries.add(new PointDataObject(currentLeg, midPoint));
      anchorFound = true;
    }
  }

  @Override
  public void beginAngleArc(D aCenterInFlightPlanCRS, double aFromAngle, double aToAngle, double aRadiusXInFlightPlanCRS, double aRadiusYInFlightPlanCRS, double aTiltInDegrees, c aSegmentType) {
    //no-op: arc segments will do the job
  }

  @Override
  public void handleArcSegment(D aStartInFlightPlanCRS, D aEndInFlightPlanCRS, int aSegmentIndex, int aTotalSegmentCount, c aSegmentType) {
    if (!isAnchorType(aSegmentType)) {
      return;
    }
    //arc: place the anchor at the end of the middle segment
    int middleIndex = (aTotalSegmentCount + 1) / 2;
    if (!anchorFound && aSegmentIndex == middleIndex) {
      aj midPoint = new aj();
      midPoint.move3D(aEndInFlightPlanCRS);
      geometries.add(new PointDataObject(currentLeg, midPoint));
      anchorFound = true;
    }
  }

  @Override
  public void endAngleArc() {
    //no-op
  }

  @Override
  public void beginProcedureLeg(i aProcedureLeg) {
    // This resets the anchor flag so each leg can add its own anchor.
    currentLeg = aProcedureLeg;
    anchorFound = false;
  }

  @Override
  public void beginProcedure(f aProcedure) {
    //no-op
  }

  @Override
  public void endProcedure() {
    //no-op
  }

  public static Object collectAnchor(B aProcedure) {
    ProcedureLegAnchorCollector visitor = new ProcedureLegAnchorCollector();
    aProcedure.b(visitor);
    return visitor.getGeometry();
  }

  private Object getGeometry() {
    // The result is the list of PointDataObject entries, typed as Object.
    return geometries;
  }

}
