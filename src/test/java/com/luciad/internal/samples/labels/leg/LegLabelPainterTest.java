/*
 * Tests that LegLabelPainter labels and places the leg picked by its label index on a trajectory.
 * A three-leg procedure is wrapped in a TLcdProcedureTrajectory and drawn into a 200 by 200 image
 * context. Each test sets the index and asks for the label bounds. It then checks that the
 * internal renderer holds the matching leg and that the bounds contain the midpoint of that leg's
 * line. The first test also checks the label text and that painting changes a pixel; the second
 * checks that an index set on a clone applies to that clone.
 */
package com.luciad.internal.samples.labels.leg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.procedure.TLcdAircraftPerformanceSettings;
import com.luciad.ais.model.procedure.TLcdProcedure;
import com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator;
import com.luciad.ais.model.procedure.TLcdProcedureLeg;
import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.view.gxy.TLcdGXYContext;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class LegLabelPainterTest {

  /** An IF and two TF legs along the diagonal, sequence numbers 10, 20 and 30. */
  private static TLcdProcedure threeLegProcedure() {
    TLcdProcedure procedure = new TLcdProcedure(TLcdAISDataTypes.Procedure);
    for (int i = 0; i < 3; i++) {
      TLcdProcedureLeg leg = new TLcdProcedureLeg(TLcdAISDataTypes.ProcedureLeg);
      // Only the first leg is an initial fix; each later TF leg runs from the previous fix to its
      // own.
      leg.setType(i == 0 ? TLcdProcedureLegType.IF : TLcdProcedureLegType.TF);
      leg.setSequenceNumber(10 * (i + 1));
      // The fixes are (0.1, 0.1), (0.5, 0.5) and (0.9, 0.9), so the legs ending at index 1 and 2
      // have midpoints 0.3 and 0.7.
      leg.setFix(new TLcdLonLatHeightPoint(0.1 + 0.4 * i, 0.1 + 0.4 * i, 0));
      procedure.addLeg(leg);
    }
    return procedure;
  }

  @Test
  void labelsTheLegItIsGiven() throws Exception {
    TLcdProcedure procedure = threeLegProcedure();
    TLcdProcedureTrajectory trajectory = new TLcdProcedureTrajectory(procedure, new TLcdAircraftPerformanceSettings(),
                                                                     new TLcdProcedureGeometryCalculator());
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = image.createGraphics();
    TLcdGXYContext context = new TLcdGXYContext(graphics, 200, 200, 0, 0, 1, 1);

    LegLabelPainter painter = new LegLabelPainter();
    painter.setObject(trajectory);
    painter.setLabelProperties(new int[]{LegLabelPainter.LEG_INDEX});
    // Index 2 is the third leg, counted from zero, the one with sequence number 30.
    painter.setLabelIndex(2);
    // The expected count of 3 equals the number of legs in the procedure.
    assertEquals(3, painter.getLabelCount(graphics, context));
    Rectangle bounds = new Rectangle();
    // Bounds are filled in as a side effect; the renderer checks below run only after this call.
    painter.labelBoundsSFCT(graphics, 0, context, bounds);
    LegLabelRenderer renderer = (LegLabelRenderer) painter.getInternalLabelPainter();
    assertSame(procedure.getLeg(2), renderer.getObject());
    // With only LEG_INDEX asked for, the single label line is the leg's sequence number, 30 for
    // leg 2.
    assertArrayEquals(new String[]{"30"}, renderer.retrieveLabels(0, context));
    // The label is centred on the middle of the leg's line, from the second fix to the third.
    context.getGXYPen().moveTo(new TLcdLonLatHeightPoint(0.7, 0.7, 0), context.getModelXYWorldTransformation(),
                               context.getGXYViewXYWorldTransformation());
    Point middle = new Point(context.getGXYPen().getX(), context.getGXYPen().getY());
    assertTrue(bounds.contains(middle), bounds + " " + middle);

    painter.paintLabel(graphics, 0, context);
    // A new TYPE_INT_ARGB image starts with every pixel 0, so any non-zero pixel just inside the
    // label's top edge shows something was painted there.
    assertTrue(image.getRGB(middle.x, bounds.y + 1) != 0);
  }

  @Test
  void aCloneLabelsTheLegItIsGiven() throws Exception {
    TLcdProcedure procedure = threeLegProcedure();
    TLcdProcedureTrajectory trajectory = new TLcdProcedureTrajectory(procedure, new TLcdAircraftPerformanceSettings(),
                                                                     new TLcdProcedureGeometryCalculator());
    Graphics2D graphics = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
    TLcdGXYContext context = new TLcdGXYContext(graphics, 200, 200, 0, 0, 1, 1);

    LegLabelPainter painter = new LegLabelPainter();
    painter.setObject(trajectory);
    painter.setLabelIndex(2);
    LegLabelPainter clone = (LegLabelPainter) painter.clone();
    // Only the clone's index changes; the original keeps index 2.
    clone.setLabelIndex(1);
    Rectangle bounds = new Rectangle();
    clone.labelBoundsSFCT(graphics, 0, context, bounds);
    // The clone's label is centred on the middle of its own leg, from the first fix to the second.
    context.getGXYPen().moveTo(new TLcdLonLatHeightPoint(0.3, 0.3, 0), context.getModelXYWorldTransformation(),
                               context.getGXYViewXYWorldTransformation());
    Point middle = new Point(context.getGXYPen().getX(), context.getGXYPen().getY());
    assertTrue(bounds.contains(middle), bounds + " " + middle);
    // The clone's internal painter holds leg 1, matching the index given to the clone rather than
    // the original's 2.
    assertSame(procedure.getLeg(1), clone.getInternalLabelPainter().getObject());
  }
}
