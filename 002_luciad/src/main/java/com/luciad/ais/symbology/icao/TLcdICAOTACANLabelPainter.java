package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.ILcdTACAN;

public class TLcdICAOTACANLabelPainter extends TLcdICAONavaidLabelPainter {

  /**
   * Set by setObject and read by isPaintLabel.
   */
  ILcdTACAN tacan;

  public TLcdICAOTACANLabelPainter() {
    super();
  }

  public TLcdICAOTACANLabelPainter(TLcdICAOTACANLabelPainter aTACANLabelPainter) {
    super(aTACANLabelPainter);
  }

  /**
   * Sets the model element to be painted by this painter.
   *
   * @param aObject the model element to be painted
   */
  @Override
  public void setObject(Object aObject) {
    if (aObject instanceof ILcdTACAN) {
      tacan = (ILcdTACAN) aObject;
      super.setObject(aObject);
    } else {
      // A null argument fails with NullPointerException from getClass, not
      // IllegalArgumentException.
      throw new IllegalArgumentException("Can only paint ILcdTACAN implementations, not "
                                         + aObject.getClass().getName());
    }
  }

  @Override
  protected boolean isPaintLabel() {
    // In combined mode a TACAN with a collocated VOR gets no label of its own; otherwise it is
    // always labelled.
    return !isPaintCombined() || tacan.getCollocatedVOR() == null;
  }
}
