// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.ILcdCloneable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * A line style: colour and line width, each with a value for selected objects (mode bit 0x20),
 * and anti-aliasing.
 */
public class TLcdG2DLineStyle implements ILcdGXYPainterStyle, ILcdCloneable {

  private Color fColor = Color.black;
  private Color fSelectionColor = Color.red;
  private double fLineWidth = 1.0;
  private double fSelectionLineWidth = 1.0;
  private boolean fAntiAliasing;

  /**
   * Returns the line colour.
   */
  public Color getColor() {
    return fColor;
  }

  /**
   * Sets the line colour.
   */
  public void setColor(Color aColor) {
    fColor = aColor;
  }

  /**
   * Returns the line colour for selected objects.
   */
  public Color getSelectionColor() {
    return fSelectionColor;
  }

  /**
   * Sets the line colour for selected objects.
   */
  public void setSelectionColor(Color aSelectionColor) {
    fSelectionColor = aSelectionColor;
  }

  /**
   * Sets the line width in pixels.
   */
  public void setLineWidth(double aLineWidth) {
    fLineWidth = aLineWidth;
  }

  /**
   * Sets the line width in pixels for selected objects.
   */
  public void setSelectionLineWidth(double aSelectionLineWidth) {
    fSelectionLineWidth = aSelectionLineWidth;
  }

  /**
   * Sets whether lines are drawn anti-aliased.
   */
  public void setAntiAliasing(boolean aAntiAliasing) {
    fAntiAliasing = aAntiAliasing;
  }

  @Override
  public void setupGraphics(Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext) {
    boolean selected = (aMode & 0x20) != 0;
    aGraphics.setColor(selected ? fSelectionColor : fColor);
    if (aGraphics instanceof Graphics2D) {
      Graphics2D g2d = (Graphics2D) aGraphics;
      g2d.setStroke(new BasicStroke((float) (selected ? fSelectionLineWidth : fLineWidth)));
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           fAntiAliasing ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }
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
