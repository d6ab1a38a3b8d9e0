// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A simple geometric symbol: a square, a circle or a cross of a given size, drawn with a border
 * colour and filled with a fill colour.
 */
public class TLcdSymbol implements ILcdResizeableIcon {

  private final int fShape;
  private final Color fBorderColor;
  private final Color fFillColor;
  private int fWidth;
  private int fHeight;

  /**
   * Creates a symbol.
   *
   * @param aShape       the shape: 0 and 1 a square, 2 a cross, 3 and up a circle (filled when
   *                     the number is odd)
   * @param aSize        the width and height in pixels
   * @param aBorderColor the colour of the outline
   * @param aFillColor   the colour of the inside
   */
  public TLcdSymbol(int aShape, int aSize, Color aBorderColor, Color aFillColor) {
    fShape = aShape;
    fWidth = aSize;
    fHeight = aSize;
    fBorderColor = aBorderColor;
    fFillColor = aFillColor;
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    Color old_color = aGraphics.getColor();
    int w = Math.max(fWidth - 1, 0);
    int h = Math.max(fHeight - 1, 0);
    boolean filled = (fShape % 2) == 1 && fFillColor != null;
    if (fShape == 2) {
      aGraphics.setColor(fBorderColor);
      aGraphics.drawLine(aX, aY + h / 2, aX + w, aY + h / 2);
      aGraphics.drawLine(aX + w / 2, aY, aX + w / 2, aY + h);
    } else if (fShape < 2) {
      if (filled) {
        aGraphics.setColor(fFillColor);
        aGraphics.fillRect(aX, aY, fWidth, fHeight);
      }
      aGraphics.setColor(fBorderColor);
      aGraphics.drawRect(aX, aY, w, h);
    } else {
      if (filled) {
        aGraphics.setColor(fFillColor);
        aGraphics.fillOval(aX, aY, fWidth, fHeight);
      }
      aGraphics.setColor(fBorderColor);
      aGraphics.drawOval(aX, aY, w, h);
    }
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
