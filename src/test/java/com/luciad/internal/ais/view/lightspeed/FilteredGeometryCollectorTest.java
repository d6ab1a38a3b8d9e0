/*
 * Tests that geometry is picked out of a procedure trajectory by a geometry name. A trajectory
 * subclass hands the handler one missed approach leg with a normal point, a decoration point and
 * an error point. Each collection must contain only the point of its own type. The points are told
 * apart by their longitudes, 4.0, 4.1 and 4.2.
 */
package com.luciad.internal.ais.view.lightspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.procedure.ILcdProcedureGeometryHandler;
import com.luciad.ais.model.procedure.TLcdAircraftPerformanceSettings;
import com.luciad.ais.model.procedure.TLcdProcedure;
import com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import java.util.List;
import org.junit.jupiter.api.Test;

class FilteredGeometryCollectorTest {

  @Test
  void missedApproachDecorationAndErrorGeometryAreCollectedByTheirType() {
    TLcdProcedureLeg missedApproachPoint = new TLcdProcedureLeg(TLcdAISDataTypes.ProcedureLeg);
    // The MAPT fix role marks this leg as the missed approach point.
    missedApproachPoint.setIAPFixRole(TLcdProcedureLegIAPFixRole.MAPT);
    ILcdPoint flown = new TLcdLonLatHeightPoint(4, 50, 0);
    ILcdPoint decoration = new TLcdLonLatHeightPoint(4.1, 50, 0);
    ILcdPoint error = new TLcdLonLatHeightPoint(4.2, 50, 0);
    // A trajectory that hands over a flown, a decoration and an error point after the missed
    // approach point.
    TLcdProcedureTrajectory trajectory = new TLcdProcedureTrajectory(new TLcdProcedure(TLcdAISDataTypes.Procedure),
                                                                     new TLcdAircraftPerformanceSettings(),
                                                                     new TLcdProcedureGeometryCalculator()) {
      @Override
      public void processProcedureGeometry(ILcdProcedureGeometryHandler aHandler) {
        // The leg is begun before any point is handed over, so each point is reported within the
        // missed approach leg.
        aHandler.beginProcedureLeg(missedApproachPoint);
        aHandler.handlePoint(flown, TLcdProcedureGeometryType.NORMAL);
        aHandler.handlePoint(decoration, TLcdProcedureGeometryType.DECORATION);
        aHandler.handlePoint(error, TLcdProcedureGeometryType.ERROR);
      }
    };
    // The flown point at lon 4 must appear in neither result.
    assertEquals(List.of(4.1), xs(FilteredGeometryCollector.collectGeometries(trajectory, "GeometryMissedDecoratorPoint")));
    assertEquals(List.of(4.2), xs(FilteredGeometryCollector.collectGeometries(trajectory, "GeometryMissedErrorPoint")));
  }

  /**
   * The collected points are reduced to their X values so the results compare against plain lists;
   * an item that is not an ILcdPoint would fail here with a ClassCastException.
   */
  private static List<Double> xs(java.util.Collection<Object> aPoints) {
    return aPoints.stream().map(point -> ((ILcdPoint) point).getX()).toList();
  }
}
