package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.NavaidWithDme;

/**
 * Painter for LcdNDBs.
 */
public class TLcdICAONDBLabelPainter extends TLcdICAONavaidLabelPainter {

  /**
   * Default constructor simply invoking the super version.
   */
  public TLcdICAONDBLabelPainter() {
  }

  /**
   * Constructor taking values from other painter.
   * @param aLabelPainter the painter to copy the settings from.
   */
  public TLcdICAONDBLabelPainter(TLcdICAONDBLabelPainter aLabelPainter) {
    super(aLabelPainter);
  }

  /**
   * Sets the object being painted.
   * @param aObject an object to be painted.
   * @exception java.lang.IllegalArgumentException if the object
   * passed is not an NDB.
   */
  @Override
  public void setObject(Object aObject) {
    // Checked before the superclass check, so a LocatedDataObject that is not a NavaidWithDme is
    // still rejected. getGXYLabelPainter turns this exception into a null result.
    if (!(aObject instanceof NavaidWithDme)) {
      throw new IllegalArgumentException
          ("Can only paint ILcdNDB implementations., not " + (aObject == null ? "null" : aObject.getClass().getName()));
    }
    super.setObject(aObject);
  }

}
