package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.DmeStation;

/**
 * <p>This class is a {@link TLcdICAONavaidLabelPainter} that can be used to paint labels on
 * Distance Measuring Equipment. It only paints DME objects, and overrides <TT>isPaintEnabled</TT>
 * to decide whether the label of a DME is painted.</p>
 */
public class TLcdICAODMELabelPainter extends TLcdICAONavaidLabelPainter {
  /**
   * Set only in setObject, together with the superclass object.
   */
  private DmeStation dme;

  /**
   * Constructs a new <TT>TLcdICAODMELabelPainter</TT> with default settings.
   */
  public TLcdICAODMELabelPainter() {
    super();
  }

  /**
   * Creates a copy of the given <TT>TLcdICAODMELabelPainter</TT>.
   *
   * @param painter The painter that needs to be copied.
   */
  public TLcdICAODMELabelPainter(TLcdICAODMELabelPainter painter) {
    super(painter);
  }

  @Override
  public void setObject(Object object) {
    if (object instanceof DmeStation) {
      dme = (DmeStation) object;
      super.setObject(object);
    } else {
      // A null object fails here with a NullPointerException from getClass, not with an
      // IllegalArgumentException.
      throw new IllegalArgumentException("Can only paint ILcdDME implementations, not " + object.getClass().getName());
    }
  }

  // Paints when the navaid id is not included, or when the DME has neither a VOR nor DME info.
  @Override
  protected boolean isPaintEnabled() {
    return !isIncludeNavaidId() || (dme.getVor() == null && dme.getDmeInfo() == null);
  }
}
