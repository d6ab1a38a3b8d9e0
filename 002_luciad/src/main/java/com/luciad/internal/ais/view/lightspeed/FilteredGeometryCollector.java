package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.ILcdProcedureGeometryHandler;
import com.luciad.ais.model.procedure.ILcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdXYLine;
import com.luciad.shape.shape3D.TLcdXYZPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class FilteredGeometryCollector implements ILcdProcedureGeometryHandler {

  private final boolean expectLines;
  private final TLcdProcedureGeometryType typeFilter;
  private final boolean missedOnly;
  private final List<Object> geometries = new ArrayList<Object>();

  private boolean inSelectedLeg;

  /**
   * Keywords are tested in order and the first match wins, so a name holding both "Missed" and
   * "Connector" gets CONNECTOR. "Line" and "Missed" are read separately as the geometry kind and the
   * leg selector. A name with none of the type keywords throws.
   */
  public static Collection<Object> collectGeometries(TLcdProcedureTrajectory aProcedure, String aGeometryTypeName) {
    boolean expectLines = aGeometryTypeName.contains("Line");
    boolean missedOnly = aGeometryTypeName.contains("Missed");
    TLcdProcedureGeometryType typeFilter;
    if (aGeometryTypeName.contains("Normal")) {
      typeFilter = TLcdProcedureGeometryType.NORMAL;
    } else if (aGeometryTypeName.contains("Connector")) {
      typeFilter = TLcdProcedureGeometryType.CONNECTOR;
    } else if (aGeometryTypeName.contains("Decorator")) {
      typeFilter = TLcdProcedureGeometryType.DECORATION;
    } else if (aGeometryTypeName.contains("Decorator")) {
      typeFilter = TLcdProcedureGeometryType.DECORATION;
    } else if (aGeometryTypeName.contains("Error")) {
      typeFilter = TLcdProcedureGeometryType.ERROR;
    } else if (aGeometryTypeName.contains("Missed")) {
      typeFilter = TLcdProcedureGeometryType.NORMAL;
    } else if (aGeometryTypeName.contains("Point")) {
      // A null filter accepts every segment type, so point names match on kind and leg state
      // alone.
      typeFilter = null;
    } else {
      throw new IllegalStateException("Cannot determine type for " + aGeometryTypeName);
    }
    ProcedurePropertyRetrieverProvider.LOGGER.trace("Using custom property provider for " + aGeometryTypeName + ": " + typeFilter + ", " +
                                (expectLines ? "lines" : "points") + ", " +
                                (missedOnly ? "missed" : ""));
    // A new visitor is used for each call because it keeps the leg state and the result list.
    FilteredGeometryCollector visitor = new FilteredGeometryCollector(expectLines, typeFilter, missedOnly);
    aProcedure.processProcedureGeometry(visitor);
    // The caller gets the visitor's own list, not a copy.
    return visitor.getGeometries();
  }

  private FilteredGeometryCollector(boolean expectLines, TLcdProcedureGeometryType typeFilter, boolean missedOnly) {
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
   * is no filter). With a CONNECTOR filter, every CONNECTOR geometry also matches, whatever its kind
   * or leg.
   */
  private boolean matchesFilter(boolean aIsLine, TLcdProcedureGeometryType aSegmentType, boolean aInLeg) {
    return (aIsLine == expectLines && aInLeg == missedOnly && (typeFilter == null || aSegmentType == typeFilter))
           || (aSegmentType == typeFilter && aSegmentType == TLcdProcedureGeometryType.CONNECTOR);
  }

  @Override
  public void handlePoint(ILcdPoint aPointInFlightPlanCRS, TLcdProcedureGeometryType aSegmentType) {
    if (matchesFilter(false, aSegmentType, inSelectedLeg)) {
      geometries.add(new TLcdXYZPoint(aPointInFlightPlanCRS));
    }
  }

  @Override
  public void handleLine(ILcdPoint aStartInFlightPlanCRS, ILcdPoint aEndInFlightPlanCRS, TLcdProcedureGeometryType aSegmentType) {
    if (matchesFilter(true, aSegmentType, inSelectedLeg)) {
      geometries.add(new TLcdXYLine(new TLcdXYZPoint(aStartInFlightPlanCRS), new TLcdXYZPoint(aEndInFlightPlanCRS)));
    }
  }

  @Override
  public void beginAngleArc(ILcdPoint aCenterInFlightPlanCRS, double aRadius, double aStartAngle, double aArcAngle, double aBeginHeight, double aEndHeight, TLcdProcedureGeometryType aSegmentType) {
  }

  @Override
  public void handleArcSegment(ILcdPoint aStartInFlightPlanCRS, ILcdPoint aEndInFlightPlanCRS, int aSegmentIndex, int aTotalSegmentCount, TLcdProcedureGeometryType aSegmentType) {
    // Arc segments count as straight lines, so they only match names that contain "Line".
    handleLine(aStartInFlightPlanCRS, aEndInFlightPlanCRS, aSegmentType);
  }

  @Override
  public void endAngleArc() {
  }

  /**
   * Once a leg with IAP fix role MAPT is seen, the flag stays set for the legs that follow. It is cleared only
   * by the procedure callbacks.
   */
  @Override
  public void beginProcedureLeg(ILcdProcedureLeg aProcedureLeg) {
    if (aProcedureLeg.getIAPFixRole() == TLcdProcedureLegIAPFixRole.MAPT) {
      //start of the missed approach section
      inSelectedLeg = true;
    }
  }

  @Override
  public void beginProcedure(ILcdProcedure aProcedure) {
    inSelectedLeg = false;
  }

  @Override
  public void endProcedure() {
    inSelectedLeg = false;
  }
}
