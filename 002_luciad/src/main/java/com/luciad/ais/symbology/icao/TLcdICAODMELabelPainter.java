package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.ILcdDME;

/**
 * <p>Implements an ICAO DME label painter.</p>
 *
 * <p>When combined painting is enabled, no label is painted for a DME that is
 * collocated with a VOR or NDB.</p>
 */
public class TLcdICAODMELabelPainter extends TLcdICAONavaidLabelPainter {

  private ILcdDME dme;

  public TLcdICAODMELabelPainter() {
    super();
  }

  public TLcdICAODMELabelPainter(TLcdICAODMELabelPainter aDMELabelPainter) {
    super(aDMELabelPainter);
  }

  @Override
  public void setObject(Object aObject) {
    // The DME must be stored before super.setObject, because isPaintLabel reads it.
    if (aObject instanceof ILcdDME) {
      dme = (ILcdDME) aObject;
    } else {
      throw new IllegalArgumentException("Can only paint ILcdDME implementations, not " +aObject.getClass().getName());
    }
    super.setObject(aObject);
  }

  /**
   * The label is dropped only when combined painting is on and a VOR or NDB is collocated.
   */
  @Override
  protected boolean isPaintLabel() {
    return (!isPaintCombined() ||
            (dme.getCollocatedVOR() == null && dme.getCollocatedNDB() == null));
  }

}
