// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import com.luciad.internal.gui.ALinResizeableIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A simple geometric symbol: a square or a circle of a given size, drawn with a border colour and
 * filled with a fill colour.
 */
public class TLcdSymbol extends ALinResizeableIcon {

  private final int fShape;
  private final Color fBorderColor;
  private final Color fFillColor;

  /**
   * Creates a symbol.
   *
   * @param aShape       the shape: 0 and 1 a square, 2 and up a circle (filled when the number is
   *                     odd)
   * @param aSize        the width and height in pixels
   * @param aBorderColor the colour of the outline
   * @param aFillColor   the colour of the inside
   */
  public TLcdSymbol(int aShape, int aSize, Color aBorderColor, Color aFillColor) {
    super(aSize, aSize);
    fShape = aShape;
    fBorderColor = aBorderColor;
    fFillColor = aFillColor;
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    Color old_color = aGraphics.getColor();
    int width = getIconWidth();
    int height = getIconHeight();
    boolean filled = (fShape % 2) == 1 && fFillColor != null;
    if (filled) {
      aGraphics.setColor(fFillColor);
      if (fShape < 2) {
        aGraphics.fillRect(aX, aY, width, height);
      } else {
        aGraphics.fillOval(aX, aY, width, height);
      }
    }
    aGraphics.setColor(fBorderColor);
    if (fShape < 2) {
      aGraphics.drawRect(aX, aY, Math.max(width - 1, 0), Math.max(height - 1, 0));
    } else {
      aGraphics.drawOval(aX, aY, Math.max(width - 1, 0), Math.max(height - 1, 0));
    }
    aGraphics.setColor(old_color);
  }
}
