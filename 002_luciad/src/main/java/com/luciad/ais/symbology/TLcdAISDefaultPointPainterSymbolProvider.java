package com.luciad.ais.symbology;

import com.luciad.gui.ILcdIcon;
import com.luciad.gui.ILcdObjectIconProvider;
import com.luciad.gui.TLcdGUIIcon;

/**
 * <p>This provider returns the same (non-null) icon for any object.</p>
 */
public class TLcdAISDefaultPointPainterSymbolProvider implements ILcdObjectIconProvider {

  /**
   * Static, so one icon instance is shared by all providers and returned for every object.
   */
  private static ILcdIcon icon = new TLcdGUIIcon((short) 20);

  public ILcdIcon getIcon(Object anObject) {
    return icon;
  }

  public boolean canGetIcon(Object anObject) {
    return true;
  }
}
