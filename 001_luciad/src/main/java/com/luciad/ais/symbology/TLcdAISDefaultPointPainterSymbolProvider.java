/*
 * Gives every model object the same static icon, ignoring the argument, and accepts any object,
 * including null.
 */
package com.luciad.ais.symbology;

import com.luciad.gui.H;
import com.luciad.gui.j;
import com.luciad.gui.k;

public class TLcdAISDefaultPointPainterSymbolProvider implements k {

  /**
   * Built once when the class loads and shared by all instances.
   */
  private static j defaultIcon = new H((short) 20);

  @Override
  public j getIcon(Object aModel) {
    return defaultIcon;
  }

  public boolean canGetIcon(Object aModel) {
    return true;
  }
}
