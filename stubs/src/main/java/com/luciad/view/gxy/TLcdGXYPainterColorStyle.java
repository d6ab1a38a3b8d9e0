// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.ILcdCloneable;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A style that sets a colour, with another colour for selected objects (mode bit 0x20).
 */
public class TLcdGXYPainterColorStyle implements ILcdGXYPainterStyle, ILcdCloneable {

  private Color fDefaultColor;
  private Color fSelectionColor;

  /**
   * Creates a style that uses the given colour, also for selected objects.
   */
  public TLcdGXYPainterColorStyle(Color aDefaultColor) {
    this(aDefaultColor, aDefaultColor);
  }

  /**
   * Creates a style with a colour and a colour for selected objects.
   */
  public TLcdGXYPainterColorStyle(Color aDefaultColor, Color aSelectionColor) {
    fDefaultColor = aDefaultColor;
    fSelectionColor = aSelectionColor;
  }

  /**
   * Sets the colour.
   */
  public void setDefaultColor(Color aDefaultColor) {
    fDefaultColor = aDefaultColor;
  }

  /**
   * Sets the colour for selected objects.
   */
  public void setSelectionColor(Color aSelectionColor) {
    fSelectionColor = aSelectionColor;
  }

  @Override
  public void setupGraphics(Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext) {
    aGraphics.setColor((aMode & 0x20) != 0 ? fSelectionColor : fDefaultColor);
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
