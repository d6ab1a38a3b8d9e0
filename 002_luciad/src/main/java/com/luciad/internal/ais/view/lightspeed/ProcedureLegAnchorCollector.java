package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.ILcdProcedureGeometryHandler;
import com.luciad.ais.model.procedure.ILcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdXYZPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This visitor collects one anchor position for each procedure leg.
 */
class ProcedureLegAnchorCollector implements ILcdProcedureGeometryHandler {

  private final List<Object> geometries = new ArrayList<Object>();
  private boolean anchorFound;
  private ILcdProcedureLeg currentLeg = null;
  /**
   * One anchor is produced per leg at most. A leg with no point, line or arc of type NORMAL or
   * ERROR adds nothing, so the list can be shorter than the leg count.
   */
  protected int legIndex;

  private ProcedureLegAnchorCollector() {
  }

  private boolean isAnchorType(TLcdProcedureGeometryType aType) {
    return aType == TLcdProcedureGeometryType.NORMAL || aType == TLcdProcedureGeometryType.ERROR;
  }

  @Override
  public void handlePoint(ILcdPoint aPointInFlightPlanCRS, TLcdProcedureGeometryType aSegmentType) {
    if (!isAnchorType(aSegmentType)) {
      return;
    }
    //on points: just place the anchor there
    if (!anchorFound) {
      // Only the first geometry of an anchor type in a leg is used. Any geometry before the first
      // leg is paired with a null leg.
      geometries.add(new PointDataObjectWrapper(currentLeg, new TLcdXYZPoint(aPointInFlightPlanCRS)));
      anchorFound = true;
    }
  }

  @Override
  public void handleLine(ILcdPoint aStartInFlightPlanCRS, ILcdPoint aEndInFlightPlanCRS, TLcdProcedureGeometryType aSegmentType) {
    if (!isAnchorType(aSegmentType)) {
      return;
    }
    //straight line: use the mid point
    if (!anchorFound) {
      TLcdXYZPoint midPoint = new TLcdXYZPoint();
      // The anchor is the midpoint of the segment in all three coordinates. For example, (0,0,0)
      // and (10,4,2) give (5,2,1).
      midPoint.move3D((aStartInFlightPlanCRS.getX() + aEndInFlightPlanCRS.getX()) / 2.0, (aStartInFlightPlanCRS.getY() + aEndInFlightPlanCRS.getY()) / 2.0, (aStartInFlightPlanCRS.getZ() + aEndInFlightPlanCRS.getZ()) / 2.0);
      geometries.add(new PointDataObjectWrapper(currentLeg, midPoint));
      anchorFound = true;
    }
  }

  @Override
  public void beginAngleArc(ILcdPoint aCenterInFlightPlanCRS, double aRadius, double aStartAngle, double aArcAngle, double aBeginHeight, double aEndHeight, TLcdProcedureGeometryType aSegmentType) {
    //no-op: arc segments will do the job
  }

  @Override
  public void handleArcSegment(ILcdPoint aStartInFlightPlanCRS, ILcdPoint aEndInFlightPlanCRS, int aSegmentIndex, int aTotalSegmentCount, TLcdProcedureGeometryType aSegmentType) {
    if (!isAnchorType(aSegmentType)) {
      return;
    }
    //arc: place the anchor at the end of the middle segment
    int middleIndex = (aTotalSegmentCount + 1) / 2;
    if (!anchorFound && aSegmentIndex == middleIndex) {
      TLcdXYZPoint midPoint = new TLcdXYZPoint();
      midPoint.move3D(aEndInFlightPlanCRS);
      geometries.add(new PointDataObjectWrapper(currentLeg, midPoint));
      anchorFound = true;
    }
  }

  @Override
  public void endAngleArc() {
    //no-op
  }

  @Override
  public void beginProcedureLeg(ILcdProcedureLeg aProcedureLeg) {
    // This resets the anchor flag so each leg can add its own anchor.
    currentLeg = aProcedureLeg;
    anchorFound = false;
  }

  @Override
  public void beginProcedure(ILcdProcedure aProcedure) {
    //no-op
  }

  @Override
  public void endProcedure() {
    //no-op
  }

  public static Object collectAnchor(TLcdProcedureTrajectory aProcedure) {
    ProcedureLegAnchorCollector visitor = new ProcedureLegAnchorCollector();
    aProcedure.processProcedureGeometry(visitor);
    return visitor.getGeometry();
  }

  private Object getGeometry() {
    // The result is the list of PointDataObjectWrapper entries, typed as Object.
    return geometries;
  }

}
