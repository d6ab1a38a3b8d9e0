/*
 * Paint action for the leg walk: draws the chosen leg's label through the owner's renderer at the
 * anchor.
 */
package com.luciad.internal.samples.labels.leg;

class PaintLabelAction extends AbstractLegHandler {
  final LegLabelPainter owner3;

  PaintLabelAction(LegLabelPainter owner) {
    super(owner);
    this.owner3 = owner;
  }

  @Override
  public void execute() {
    this.owner3.labelPainter.paintLabel(this.graphics, this.labelIndex, this.context);
  }
}
