// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.ILcdCloneable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.EnumSet;

/**
 * A fill style that fills with its pattern: here only {@link Pattern#BACKGROUND}, the background
 * paint (the selection background paint for selected objects, mode bit 0x20). Without a
 * background paint the line colour fills.
 */
public class TLcdGXYHatchedFillStyle implements ILcdGXYPainterStyle, ILcdCloneable {

  /**
   * The patterns a fill can be made of.
   */
  public enum Pattern {
    /**
     * The background paint.
     */
    BACKGROUND
  }

  private final Color fLineColor;
  private final Color fSelectionLineColor;
  private Paint fBackgroundPaint;
  private Paint fSelectionBackgroundPaint;
  private int fLineWidth = 1;

  /**
   * Creates a fill style.
   *
   * @param aPatterns           the patterns of the fill; the background is the only one
   * @param aLineColor          the line colour
   * @param aSelectionLineColor the line colour for selected objects
   */
  public TLcdGXYHatchedFillStyle(EnumSet<Pattern> aPatterns, Color aLineColor, Color aSelectionLineColor) {
    fLineColor = aLineColor;
    fSelectionLineColor = aSelectionLineColor;
  }

  /**
   * Sets the paint of the background pattern.
   */
  public void setBackgroundPaint(Paint aBackgroundPaint) {
    fBackgroundPaint = aBackgroundPaint;
  }

  /**
   * Sets the paint of the background pattern for selected objects.
   */
  public void setSelectionBackgroundPaint(Paint aSelectionBackgroundPaint) {
    fSelectionBackgroundPaint = aSelectionBackgroundPaint;
  }

  /**
   * Sets the width, in pixels, of the lines the graphics draws after this style set it up.
   */
  public void setLineWidth(int aLineWidth) {
    fLineWidth = aLineWidth;
  }

  /**
   * Sets the size of the pattern tile in pixels. Not kept: the background paint is used as it is.
   */
  public void setPatternSize(Dimension aPatternSize) {
  }

  @Override
  public void setupGraphics(Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext) {
    boolean selected = (aMode & 0x20) != 0;
    Color line_color = selected ? fSelectionLineColor : fLineColor;
    Paint background = selected ? fSelectionBackgroundPaint : fBackgroundPaint;
    if (aGraphics instanceof Graphics2D) {
      ((Graphics2D) aGraphics).setStroke(new BasicStroke(fLineWidth));
      ((Graphics2D) aGraphics).setPaint(background != null ? background : line_color);
    } else {
      aGraphics.setColor(line_color);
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
