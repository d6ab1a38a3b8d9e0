// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A plain placeholder icon for a numbered kind of user-interface symbol: a framed square with a
 * cross, the same drawing for every kind. It is 16 by 16 pixels unless resized.
 */
public class TLcdGUIIcon implements ILcdResizeableIcon {

  private int fWidth = 16;
  private int fHeight = 16;

  /**
   * Creates the placeholder icon for the given kind of symbol.
   *
   * @param aType the kind of symbol; every kind is drawn alike
   */
  public TLcdGUIIcon(short aType) {
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    Color old_color = aGraphics.getColor();
    aGraphics.setColor(Color.darkGray);
    aGraphics.drawRect(aX, aY, fWidth - 1, fHeight - 1);
    aGraphics.drawLine(aX, aY, aX + fWidth - 1, aY + fHeight - 1);
    aGraphics.drawLine(aX, aY + fHeight - 1, aX + fWidth - 1, aY);
    aGraphics.setColor(old_color);
  }

  @Override
  public int getIconWidth() {
    return fWidth;
  }

  @Override
  public int getIconHeight() {
    return fHeight;
  }

  @Override
  public void setIconWidth(int aWidth) {
    fWidth = aWidth;
  }

  @Override
  public void setIconHeight(int aHeight) {
    fHeight = aHeight;
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
