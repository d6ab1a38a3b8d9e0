/*
 * Sits in a chain of procedure geometry handlers and rewrites the altitude of points, lines and
 * arc segments whose segment type is CONNECTOR, NORMAL or ERROR, forwarding every call to the next
 * handler. Altitudes come from the owning TLcdProcedure3DGeometryCalculator: each line or arc
 * reads the owner's current altitude, advances it by the distance covered, and reads it again.
 * Other segment types pass through unchanged. setNext must be called before any handler call,
 * since next is used without a null check.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Modifies the altitude of procedure points depending on the segment type, using the altitude
 * tracked by the owning calculator and its altitude stepper, and passes the result on to the next visitor.
 */
class AltitudeAdjustingHandler implements ILcdProcedureGeometryHandler {
  private ILcdProcedureGeometryHandler next;
  /**
   * Two reusable points, created lazily by cloning the first point seen and cleared in
   * beginProcedure; the same instances go to next on every altitude-leg call, so a downstream
   * handler that keeps them sees them moved by later calls.
   */
  private ILcd3DEditablePoint scratchStart;
  private ILcd3DEditablePoint scratchEnd;
  /**
   * These hold the start and end altitudes of the current arc, set in beginAngleArc and used to
   * split the altitude change over the arc's segments.
   */
  private double startAngle;
  private double endAngle;
  final TLcdProcedure3DGeometryCalculator owner;

  public AltitudeAdjustingHandler(TLcdProcedure3DGeometryCalculator aOwner) {
    owner = aOwner;
    scratchStart = null;
    scratchEnd = null;
  }

  public void setNext(ILcdProcedureGeometryHandler aNext) {
    next = aNext;
  }

  @Override
  public void handlePoint(ILcdPoint aPoint, TLcdProcedureGeometryType aSegmentType) {
    if (scratchStart == null) {
      scratchStart = aPoint.cloneAs3DEditablePoint();
    }
    if (scratchEnd == null) {
      scratchEnd = aPoint.cloneAs3DEditablePoint();
    }

    if (isAltitudeLeg(aSegmentType)) {
      // A single point takes the current altitude without advancing it, since it covers no
      // distance.
      scratchStart.move3D(aPoint.getX(), aPoint.getY(), owner.getCurrentAltitude());
      next.handlePoint(scratchStart, aSegmentType);
    } else {
      next.handlePoint(aPoint, aSegmentType);
    }
  }

  @Override
  public void handleLine(ILcdPoint aStartPoint, ILcdPoint aEndPoint, TLcdProcedureGeometryType aSegmentType) {
    if (scratchStart == null) {
      scratchStart = aStartPoint.cloneAs3DEditablePoint();
    }
    if (scratchEnd == null) {
      scratchEnd = aStartPoint.cloneAs3DEditablePoint();
    }

    if (isAltitudeLeg(aSegmentType)) {
      scratchStart.move3D(aStartPoint.getX(), aStartPoint.getY(), owner.getCurrentAltitude());
      // The geodesic length on the owner's ellipsoid drives the change: the end point gets the
      // altitude after advancing by it, so consecutive lines climb or descend cumulatively.
      double distance = owner.getEllipsoid().geodesicDistance(aStartPoint, aEndPoint);
      owner.advance(distance);
      scratchEnd.move3D(aEndPoint.getX(), aEndPoint.getY(), owner.getCurrentAltitude());
      next.handleLine(scratchStart, scratchEnd, aSegmentType);
    } else {
      next.handleLine(aStartPoint, aEndPoint, aSegmentType);
    }
  }

  @Override
  public void beginAngleArc(ILcdPoint aPnt, double aRho, double aStartTheta, double aEndTheta,
                            double aStartAlt, double aEndAlt, TLcdProcedureGeometryType aSegmentType) {
    if (scratchStart == null) {
      scratchStart = aPnt.cloneAs3DEditablePoint();
    }
    if (scratchEnd == null) {
      scratchEnd = aPnt.cloneAs3DEditablePoint();
    }

    if (isAltitudeLeg(aSegmentType)) {
      double startAltitude = owner.getCurrentAltitude();
      // The arc length comes from the owner's stepper, called with aRho twice and 0; advancing
      // once by it over the whole arc yields the end altitude passed on to next.
      double step = owner.stepper.distanceAlongArcSegment(aPnt, aRho, aRho, 0, aStartTheta, aEndTheta, owner.getEllipsoid());
      owner.advance(step);
      double endAltitude = owner.getCurrentAltitude();

      next.beginAngleArc(aPnt, aRho, aStartTheta, aEndTheta, startAltitude, endAltitude, aSegmentType);
      startAngle = startAltitude;
      endAngle = endAltitude;

      // rewind so the arc segments can step from the start altitude
      owner.currentAltitude = startAngle;
    } else {
      next.beginAngleArc(aPnt, aRho, aStartTheta, aEndTheta, aStartAlt, aEndAlt, aSegmentType);
      startAngle = aStartAlt;
      endAngle = aEndAlt;
    }
  }

  @Override
  public void handleArcSegment(ILcdPoint aStartPnt, ILcdPoint aEndPnt, int aIndex, int aNumberSegments,
                               TLcdProcedureGeometryType aSegmentType) {
    if (scratchStart == null) {
      scratchStart = aStartPnt.cloneAs3DEditablePoint();
    }
    if (scratchEnd == null) {
      scratchEnd = aStartPnt.cloneAs3DEditablePoint();
    }

    if (isAltitudeLeg(aSegmentType)) {
      // Spreads the arc's altitude change evenly, for example 1000 to 1500 over 5 segments gives
      // steps of 100, so segment 0 runs 1000 to 1100 and the last ends at 1500, because
      // beginAngleArc rewound the owner. An aNumberSegments of 0 gives an infinite or NaN step.
      double angleStep = (endAngle - startAngle) / aNumberSegments;
      scratchStart.move3D(aStartPnt.getX(), aStartPnt.getY(), owner.getCurrentAltitude());
      owner.currentAltitude = owner.getCurrentAltitude() + angleStep;
      scratchEnd.move3D(aEndPnt.getX(), aEndPnt.getY(), owner.getCurrentAltitude());

      next.handleArcSegment(scratchStart, scratchEnd, aIndex, aNumberSegments, aSegmentType);
    } else {
      next.handleArcSegment(aStartPnt, aEndPnt, aIndex, aNumberSegments, aSegmentType);
    }
  }

  @Override
  public void endAngleArc() {
    next.endAngleArc();
  }

  @Override
  public void beginProcedureLeg(ILcdProcedureLeg aProcLeg) {
    next.beginProcedureLeg(aProcLeg);
  }

  @Override
  public void beginProcedure(ILcdProcedure aProcedure) {
    // Clearing the scratch points makes the next call clone fresh ones from the new procedure's
    // first point.
    scratchStart = null;
    scratchEnd = null;
    next.beginProcedure(aProcedure);
  }

  @Override
  public void endProcedure() {
    next.endProcedure();
  }

  private boolean isAltitudeLeg(TLcdProcedureGeometryType aSegmentType) {
    // These three types get altitude adjustment; any other type, null included, is forwarded
    // untouched.
    return aSegmentType == TLcdProcedureGeometryType.CONNECTOR || aSegmentType == TLcdProcedureGeometryType.NORMAL || aSegmentType == TLcdProcedureGeometryType.ERROR;
  }

}
