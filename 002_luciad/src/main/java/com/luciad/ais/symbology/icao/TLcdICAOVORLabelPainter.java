package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.ILcdVOR;

public class TLcdICAOVORLabelPainter extends TLcdICAONavaidLabelPainter {

  public TLcdICAOVORLabelPainter() {
    super();
  }

  public TLcdICAOVORLabelPainter(TLcdICAOVORLabelPainter aVORLabelPainter) {
    super(aVORLabelPainter);
  }

  /**
   * Sets the model element to be painted by this painter.
   *
   * @param aObject the model element to be painted
   */
  @Override
  public void setObject(Object aObject) {
    if (aObject instanceof ILcdVOR) {
      super.setObject(aObject);
    } else {
      // Only ILcdVOR objects pass. A null argument fails with NullPointerException from getClass
      // in the message.
      throw new IllegalArgumentException("Can only paint ILcdVOR implementations, not " + aObject.getClass().getName());
    }
  }

}
