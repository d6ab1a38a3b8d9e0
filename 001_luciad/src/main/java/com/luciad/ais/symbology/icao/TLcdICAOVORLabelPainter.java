package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.VorInfo;

/**
 *
 * <p>GXYPainter for ILcdVOR objects.</p>
 *
 */
public class TLcdICAOVORLabelPainter extends TLcdICAONavaidLabelPainter {

  /**
   * Create a new TLcdICAOVORLabelPainter.
   */
  public TLcdICAOVORLabelPainter() {
    super();
  }

  /**
   * Create a new TLcdICAOVORLabelPainter, using the given painter as the template.
   * @param aTemplate
   */
  public TLcdICAOVORLabelPainter( TLcdICAOVORLabelPainter aTemplate ) {
    super( aTemplate );
  }

  /**
   * Set the ILcdVOR to paint.
   * @param aVOR the ILcdVOR to paint
   */
  @Override
  public void setObject( Object aVOR ) {
    // Only the type is checked; this class keeps no reference of its own. A null argument throws
    // NullPointerException while the message is built.
    if ( aVOR instanceof VorInfo ) {
      super.setObject( aVOR );
    } else {
      throw new IllegalArgumentException( "Can only paint ILcdVOR implementations, not " + aVOR.getClass().getName() );
    }
  }

}
