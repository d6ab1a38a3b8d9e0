/*
 * Paints a procedure trajectory built from three legs and checks that the leg with the missed
 * approach role takes the missed approach style, falls back to the normal style when that style is
 * unset, and that a touch counts only on a drawn line. The painting tests set PROCEDURE_ONLY as
 * paint mode and set the styles and object before paint. Every view spans lon/lat -0.25 to 1.25
 * over 100 pixels, so lon/lat 0 is pixel 17 (y 83), 0.5 is 50 and 1 is 83 (y 17); a pixel p lies
 * at -0.25 + 1.5 * p / 100 degrees.
 */
package com.luciad.ais.view.gxy.painter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.procedure.ILcdEditableProcedure;
import com.luciad.ais.model.procedure.ILcdEditableProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.view.gxy.TLcdGXYContext;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TLcdGXYProcedureTrajectoryPainterTest {

  /** An approach east along the equator from 0 to 1 degree lon, then a leg with the missed approach role north to 1 degree lat. */
  private static TLcdProcedureTrajectory approach() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableProcedure procedure = factory.createProcedure(TLcdAISDataTypes.Procedure);
    double[][] fixes = {{0, 0}, {1, 0}, {1, 1}};
    for (int i = 0; i < fixes.length; i++) {
      ILcdEditableProcedureLeg leg = factory.createProcedureLeg(TLcdAISDataTypes.ProcedureLeg);
      leg.setType(i == 0 ? TLcdProcedureLegType.IF : TLcdProcedureLegType.TF);
      // Sequence numbers 1 to 3 give the order of the legs in the procedure.
      leg.setSequenceNumber(i + 1);
      leg.setFix(new TLcdLonLatHeightPoint(fixes[i][0], fixes[i][1], 1000));
      // Only the third leg, ending at 1, 1, gets the MAPT role; the tests then expect the
      // northward line from 1, 0 to 1, 1 in the missed approach style.
      if (i == 2) {
        leg.setIAPFixRole(TLcdProcedureLegIAPFixRole.MAPT);
      }
      procedure.addLeg(leg);
    }
    // The painter gets this trajectory built from the legs, not the procedure itself.
    return factory.createProcedureTrajectory(procedure);
  }

  @Test
  void paintsMissedApproachInItsOwnStyle() {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    TLcdGXYProcedureTrajectoryPainter painter = new TLcdGXYProcedureTrajectoryPainter();
    painter.setPaintMode(TLcdGXYProcedureTrajectoryPainter.PROCEDURE_ONLY);
    painter.setNormalPainterStyle(new TLcdGXYPainterColorStyle(Color.blue));
    painter.setMissedApproachPainterStyle(new TLcdGXYPainterColorStyle(Color.red));
    painter.setObject(approach());
    painter.paint(g, 1, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    // 40, 83 is lon 0.35 on the equator, on the eastward leg.
    assertEquals(0xff0000ff, image.getRGB(40, 83), "approach leg");
    // 83, 50 is lon 1, lat 0.5, halfway up the northward leg.
    assertEquals(0xffff0000, image.getRGB(83, 50), "missed approach leg");
    // 40, 50 lies between the two legs, away from both, so it stays transparent.
    assertEquals(0, image.getRGB(40, 50));
  }

  @Test
  void paintsMissedApproachInTheNormalStyleWhenItHasNoStyleOfItsOwn() {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    TLcdGXYProcedureTrajectoryPainter painter = new TLcdGXYProcedureTrajectoryPainter();
    painter.setPaintMode(TLcdGXYProcedureTrajectoryPainter.PROCEDURE_ONLY);
    painter.setNormalPainterStyle(new TLcdGXYPainterColorStyle(Color.blue));
    painter.setObject(approach());
    painter.paint(g, 1, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    // With no missed approach style set, the northward leg is expected in the normal blue.
    assertEquals(0xff0000ff, image.getRGB(83, 50), "missed approach leg");
  }

  @Test
  void isTouchedOnTrajectoryOnly() {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    // Nothing is painted here; isTouched checks against the view location set on this context.
    TLcdGXYContext context = new TLcdGXYContext(image.createGraphics(), 100, 100, -0.25, -0.25, 1.25, 1.25);
    TLcdGXYProcedureTrajectoryPainter painter = new TLcdGXYProcedureTrajectoryPainter();
    painter.setObject(approach());
    // 83, 50 lies on the northward leg, so the trajectory is touched.
    context.setViewLocation(83, 50);
    assertTrue(painter.isTouched(context.getGraphics(), 1, context));
    // 40, 50 is inside the corner, away from both legs, so it is not touched.
    context.setViewLocation(40, 50);
    assertFalse(painter.isTouched(context.getGraphics(), 1, context));
  }
}
