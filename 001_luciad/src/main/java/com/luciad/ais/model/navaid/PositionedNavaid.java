package com.luciad.ais.model.navaid;

/**
 * A positioned {@link TacanProvider}.
 *
 */
public interface PositionedNavaid extends Positioned, TacanProvider {

  /**
   * Sets the VOR information; getTacan from TacanProvider also returns a VorInfo.
   */
  public void setVor(VorInfo aVor);

}
