package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.navaid.TacanProvider;

/**
 *
 * <p>GXYPainter for ILcdTACAN objects.</p>
 *
 */
public class TLcdICAOTACANLabelPainter extends TLcdICAONavaidLabelPainter {

  /**
   * This is set together with the superclass object, so isPaintEnabled reads the same TACAN.
   */
  TacanProvider tacan;

  /**
   * Create a new TLcdICAOTACANLabelPainter.
   */
  public TLcdICAOTACANLabelPainter() {
    super();
  }

  /**
   * Create a new TLcdICAOTACANLabelPainter, using the given painter as the template.
   * @param aTemplate the TLcdICAOTACANLabelPainter to take all settings from
   */
  public TLcdICAOTACANLabelPainter( TLcdICAOTACANLabelPainter aTemplate ) {
    super( aTemplate );
  }

  /**
   * Set the ILcdTACAN to paint.
   * @param aTACAN the ILcdTACAN to paint
   */
  @Override
  public void setObject( Object aTACAN ) {
    if ( aTACAN instanceof TacanProvider ) {
      tacan = (TacanProvider) aTACAN;
      super.setObject( aTACAN );
    } else {
      // A null argument throws NullPointerException here while the message is being built.
      throw new IllegalArgumentException( "Can only paint ILcdTACAN implementations, not " + aTACAN.getClass().getName() );
    }
  }

  /**
   * Returns true if the navaid id is not included or if
   * the TACAN returns no value for getTacan().
   * @return a boolean
   */
  @Override
  protected boolean isPaintEnabled() {
    // Reads the TACAN stored by setObject, so setObject must have been called first when the
    // navaid id is included.
    return  !isIncludeNavaidId() || tacan.getTacan() == null;
  }

}
