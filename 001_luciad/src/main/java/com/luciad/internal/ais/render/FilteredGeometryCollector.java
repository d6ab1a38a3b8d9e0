package com.luciad.internal.ais.render;

import com.luciad.ais.model.procedure.B;
import com.luciad.ais.model.procedure.f;
import com.luciad.ais.model.procedure.h;
import com.luciad.ais.model.procedure.i;
import com.luciad.ais.model.codes.c;
import com.luciad.shape.D;
import com.luciad.shape.b.ai;
import com.luciad.shape.b.aj;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class FilteredGeometryCollector implements h {

  private final boolean expectLines;
  private final c typeFilter;
  private final boolean missedOnly;
  private final List<Object> geometries = new ArrayList<Object>();

  private boolean inSelectedLeg;

  /**
   * Keywords are tested in order and the first match wins, so a name holding both "Missed" and
   * "Connector" gets c.nt. "Line" and "Missed" are read separately as the geometry kind and the
   * leg selector. A name with none of the type keywords throws.
   */
  public static Collection<Object> collectGeometries(B aProcedure, String aGeometryTypeName) {
    boolean expectLines = aGeometryTypeName.contains("Line");
    boolean missedOnly = aGeometryTypeName.contains("Missed");
    c typeFilter;
    if (aGeometryTypeName.contains("Normal")) {
      typeFilter = c.ns;
    } else if (aGeometryTypeName.contains("Connector")) {
      typeFilter = c.nt;
    } else if (aGeometryTypeName.contains("Missed")) {
      typeFilter = c.ns;
    } else if (aGeometryTypeName.contains("Decorator")) {
      typeFilter = c.nu;
    } else if (aGeometryTypeName.contains("Error")) {
      typeFilter = c.nv;
    } else if (aGeometryTypeName.contains("Decorator")) {
      typeFilter = c.nu;
    } else if (aGeometryTypeName.contains("Point")) {
      // A null filter accepts every segment type, so point names match on kind and leg state
      // alone.
      typeFilter = null;
    } else {
      throw new IllegalStateException("Cannot determine type for " + aGeometryTypeName);
    }
    PainterFactory.LOGGER.trace("Using custom property provider for " + aGeometryTypeName + ": " + typeFilter + ", " +
                                (expectLines ? "lines" : "points") + ", " +
                                (missedOnly ? "missed" : ""));
    // A new visitor is used for each call because it keeps the leg state and the result list.
    FilteredGeometryCollector visitor = new FilteredGeometryCollector(expectLines, typeFilter, missedOnly);
    aProcedure.b(visitor);
    // The caller gets the visitor's own list, not a copy.
    return visitor.getGeometries();
  }

  private FilteredGeometryCollector(boolean expectLines, c typeFilter, boolean missedOnly) {
    this.expectLines = expectLines;
    this.typeFilter = typeFilter;
    this.missedOnly = missedOnly;
    this.inSelectedLeg = false;
  }

  public List<Object> getGeometries() {
    return geometries;
  }

  /**
   * A geometry matches if its kind matches, its leg state matches and its type matches (or there
   * is no filter). With a c.nt filter, every c.nt geometry also matches, whatever its kind or leg.
   */
  private boolean matchesFilter(boolean aIsLine, c aSegmentType, boolean aInLeg) {
    return (aIsLine == expectLines && aInLeg == missedOnly && (typeFilter == null || aSegmentType == typeFilter))
           || (aSegmentType == typeFilter && aSegmentType == c.nt);
  }

  @Override
  public void handlePoint(D aPointInFlightPlanCRS, c aSegmentType) {
    if (matchesFilter(false, aSegmentType, inSelectedLeg)) {
      geometries.add(new aj(aPointInFlightPlanCRS));
    }
  }

  @Override
  public void handleLine(D aStartInFlightPlanCRS, D aEndInFlightPlanCRS, c aSegmentType) {
    if (matchesFilter(true, aSegmentType, inSelectedLeg)) {
      geometries.add(new ai(new aj(aStartInFlightPlanCRS), new aj(aEndInFlightPlanCRS)));
    }
  }

  @Override
  public void beginAngleArc(D aCenterInFlightPlanCRS, double aFromAngle, double aToAngle, double aRadiusXInFlightPlanCRS, double aRadiusYInFlightPlanCRS, double aTiltInDegrees, c aSegmentType) {
  }

  @Override
  public void handleArcSegment(D aStartInFlightPlanCRS, D aEndInFlightPlanCRS, int aSegmentIndex, int aTotalSegmentCount, c aSegmentType) {
    // Arc segments count as straight lines, so they only match names that contain "Line".
    handleLine(aStartInFlightPlanCRS, aEndInFlightPlanCRS, aSegmentType);
  }

  @Override
  public void endAngleArc() {
    inSelectedLeg = false;
  }

  /**
   * Once a leg of type oc is seen, the flag stays set for the legs that follow. It is cleared only
   * by the procedure and arc callbacks.
   */
  @Override
  public void beginProcedureLeg(i aProcedureLeg) {
    if (aProcedureLeg.bz() == com.luciad.ais.model.j.a.h.oc) {
      //start of the missed approach section
      inSelectedLeg = true;
    }
  }

  @Override
  public void beginProcedure(f aProcedure) {
    inSelectedLeg = false;
  }

  @Override
  public void endProcedure() {
    inSelectedLeg = false;
  }
}
