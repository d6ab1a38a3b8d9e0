package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.ILcdNDB;

/**
 * Paints the labels of NDBs based on an array of {@link java.lang.String}s
 * returned by {@link TLcdICAONavaidLabelPainter#retrieveLabels(int, com.luciad.view.gxy.ILcdGXYContext)}.
 *
 * @see TLcdICAONavaidLabelPainter
 */
public class TLcdICAONDBLabelPainter extends TLcdICAONavaidLabelPainter {

  public TLcdICAONDBLabelPainter() {
  }

  public TLcdICAONDBLabelPainter(TLcdICAONDBLabelPainter aNDBLabelPainter) {
    // The inherited copy constructor calls setObject with the source's object, so that object must
    // be an ILcdNDB.
    super(aNDBLabelPainter);
  }

  /**
   * Injects the model element for which the label painter should paint itself.
   * <p>
   * Only <code>ILcdNDB</code> objects are accepted; any other object
   * causes an <code>IllegalArgumentException</code>.
   * </p>
   *
   * @param aObject the element to set.
   * @see #retrieveLabels(int aMode, com.luciad.view.gxy.ILcdGXYContext aGXYContext)
   */
  @Override
  public void setObject(Object aObject) {
    // Narrows the accepted type to ILcdNDB. getGXYLabelPainter catches this exception and returns
    // null, so other navaids get no label painter from this class.
    if (aObject instanceof ILcdNDB) {
      super.setObject(aObject);
    } else {
      throw new IllegalArgumentException("Can only paint ILcdNDB implementations., not " + (aObject == null ? "null" : aObject.getClass().getName()));
    }
  }
}
