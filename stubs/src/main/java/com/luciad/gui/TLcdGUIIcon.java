// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import com.luciad.internal.gui.ALinResizeableIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A plain placeholder icon for a numbered kind of user-interface symbol: a framed square with a
 * cross, the same drawing for every kind. It is 16 by 16 pixels unless resized.
 */
public class TLcdGUIIcon extends ALinResizeableIcon {

  /**
   * Creates the placeholder icon for the given kind of symbol.
   *
   * @param aType the kind of symbol; every kind is drawn alike
   */
  public TLcdGUIIcon(short aType) {
    super(16, 16);
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    int right = aX + getIconWidth() - 1;
    int bottom = aY + getIconHeight() - 1;
    Color old_color = aGraphics.getColor();
    aGraphics.setColor(Color.darkGray);
    aGraphics.drawRect(aX, aY, right - aX, bottom - aY);
    aGraphics.drawLine(aX, aY, right, bottom);
    aGraphics.drawLine(aX, bottom, right, aY);
    aGraphics.setColor(old_color);
  }
}
