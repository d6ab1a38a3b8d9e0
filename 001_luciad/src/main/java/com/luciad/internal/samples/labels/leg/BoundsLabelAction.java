package com.luciad.internal.samples.labels.leg;

import com.luciad.util.TLcdNoBoundsException;

import java.awt.Rectangle;

class BoundsLabelAction extends AbstractLegHandler {
  Rectangle bounds;
  final LegLabelPainter owner2;

  BoundsLabelAction(LegLabelPainter owner) {
    super(owner);
    this.owner2 = owner;
  }

  @Override
  public void execute() {
    try {
      this.owner2.labelPainter.labelBoundsSFCT(this.graphics, this.labelIndex, this.context, this.bounds);
    } catch (TLcdNoBoundsException exception) {
      // A null bounds is the failure signal that LegLabelPainter turns into TLcdNoBoundsException.
      this.bounds = null;
    }

  }
}
