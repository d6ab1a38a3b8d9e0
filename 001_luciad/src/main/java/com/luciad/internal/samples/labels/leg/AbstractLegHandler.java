package com.luciad.internal.samples.labels.leg;

import com.luciad.ais.model.procedure.f;
import com.luciad.ais.model.procedure.h;
import com.luciad.ais.model.procedure.i;
import com.luciad.shape.D;
import com.luciad.view.gxy.o;

import java.awt.Graphics;

/**
 * Callback handler for a leg geometry walk. execute() runs at most once per leg, at the first
 * accepted segment of the leg whose index equals the owner's labelIndex.
 */
abstract class AbstractLegHandler implements h {
  private int procedureLegIndex;
  private i leg;
  private boolean done;
  protected Graphics graphics;
  protected int labelIndex;
  protected o context;
  final LegLabelPainter owner;

  AbstractLegHandler(LegLabelPainter owner) {
    this.owner = owner;
    this.leg = null;
  }

  /**
   * Only ns and nv segment types can position a label; all other segments are ignored.
   */
  private boolean isAcceptedType(com.luciad.ais.model.j.a.c segmentType) {
    return segmentType == com.luciad.ais.model.j.a.c.ns || segmentType == com.luciad.ais.model.j.a.c.nv;
  }

  @Override
  public void handlePoint(D point, com.luciad.ais.model.j.a.c segmentType) {
    if (this.isAcceptedType(segmentType)) {
      if (!this.done && this.owner.getLabelIndex() == this.procedureLegIndex) {
        this.owner.fAnchorPoint.move2D(point);
        this.owner.labelPainter.setObject(this.leg);
        this.execute();
        this.done = true;
      }

    }
  }

  @Override
  public void handleLine(D start, D end, com.luciad.ais.model.j.a.c segmentType) {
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
  public void beginAngleArc(D center, double majorAxis, double minorAxis, double rotation, double startAngle, double arcAngle, com.luciad.ais.model.j.a.c segmentType) {
  }

  @Override
  public void handleArcSegment(D start, D end, int segmentIndex, int segmentCount, com.luciad.ais.model.j.a.c segmentType) {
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
  public void beginProcedureLeg(i leg) {
    this.leg = leg;
    this.done = false;
    // beginProcedure resets the index to -1, so the first leg is 0, matching labelIndex 0.
    ++this.procedureLegIndex;
  }

  @Override
  public void beginProcedure(f procedure) {
    this.procedureLegIndex = -1;
  }

  @Override
  public void endProcedure() {
  }

  public abstract void execute();
}
