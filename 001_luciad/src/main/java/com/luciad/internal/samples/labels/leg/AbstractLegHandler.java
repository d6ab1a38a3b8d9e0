/*
 * Finds where one leg's label goes while a procedure's geometry is walked, then runs a subclass
 * action there. beginProcedure must come first: it sets the counter to -1, so each
 * beginProcedureLeg numbers the legs from 0 and clears the done flag. For the leg whose number
 * equals the owner's label index, the first accepted point, line midpoint or middle arc segment
 * moves the owner's shared anchor point, hands the leg to the renderer and calls execute once.
 * Later geometry of that leg is ignored.
 */
package com.luciad.internal.samples.labels.leg;

import com.luciad.ais.model.procedure.ILcdProcedure;
import com.luciad.ais.model.procedure.ILcdProcedureGeometryHandler;
import com.luciad.ais.model.procedure.ILcdProcedureLeg;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.shape.ILcdPoint;
import com.luciad.view.gxy.ILcdGXYContext;

import java.awt.Graphics;

abstract class AbstractLegHandler implements ILcdProcedureGeometryHandler {
  private int procedureLegIndex;
  private ILcdProcedureLeg leg;
  /**
   * Set after execute so each leg runs it at most once, and reset by beginProcedureLeg.
   */
  private boolean done;
  /**
   * These per-walk inputs are written by LegLabelPainter before each geometry walk, and execute
   * passes them on to the renderer.
   */
  protected Graphics graphics;
  protected int labelIndex;
  protected ILcdGXYContext context;
  final LegLabelPainter owner;

  AbstractLegHandler(LegLabelPainter owner) {
    this.owner = owner;
    this.leg = null;
  }

  /**
   * Only NORMAL and ERROR segment types can position a label; all other segments are ignored.
   */
  private boolean isAcceptedType(TLcdProcedureGeometryType segmentType) {
    return segmentType == TLcdProcedureGeometryType.NORMAL || segmentType == TLcdProcedureGeometryType.ERROR;
  }

  @Override
  public void handlePoint(ILcdPoint point, TLcdProcedureGeometryType segmentType) {
    if (this.isAcceptedType(segmentType)) {
      if (!this.done && this.owner.getLabelIndex() == this.procedureLegIndex) {
        this.owner.fAnchorPoint.move2D(point);
        // Makes the leg the renderer's object, which retrieveLabels reads back as an
        // ILcdProcedureLeg.
        this.owner.labelPainter.setObject(this.leg);
        this.execute();
        this.done = true;
      }

    }
  }

  @Override
  public void handleLine(ILcdPoint start, ILcdPoint end, TLcdProcedureGeometryType segmentType) {
    if (this.isAcceptedType(segmentType)) {
      if (!this.done && this.owner.getLabelIndex() == this.procedureLegIndex) {
        // Anchor the label at the middle of the line.
        this.owner.fAnchorPoint.move2D((start.getX() + end.getX()) / 2.0D, (start.getY() + end.getY()) / 2.0D);
        this.owner.labelPainter.setObject(this.leg);
        this.execute();
        this.done = true;
      }

    }
  }

  @Override
  public void beginAngleArc(ILcdPoint center, double majorAxis, double minorAxis, double rotation, double startAngle, double arcAngle, TLcdProcedureGeometryType segmentType) {
  }

  @Override
  public void handleArcSegment(ILcdPoint start, ILcdPoint end, int segmentIndex, int segmentCount, TLcdProcedureGeometryType segmentType) {
    if (this.isAcceptedType(segmentType)) {
      // Anchor the label on the middle segment of the arc.
      int middleSegment = (segmentCount + 1) / 2;
      if (!this.done && this.owner.getLabelIndex() == this.procedureLegIndex && segmentIndex == middleSegment) {
        this.owner.fAnchorPoint.move2D(end);
        this.owner.labelPainter.setObject(this.leg);
        this.execute();
        this.done = true;
      }

    }
  }

  @Override
  public void endAngleArc() {
  }

  @Override
  public void beginProcedureLeg(ILcdProcedureLeg leg) {
    this.leg = leg;
    this.done = false;
    ++this.procedureLegIndex;
  }

  @Override
  public void beginProcedure(ILcdProcedure procedure) {
    this.procedureLegIndex = -1;
  }

  @Override
  public void endProcedure() {
  }

  public abstract void execute();
}
