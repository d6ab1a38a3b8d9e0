// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.ILcdCloneable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.EnumSet;

/**
 * A fill style that fills with a tile of the pattern size, repeated. The tile is made of the
 * chosen patterns; {@link Pattern#BACKGROUND} paints it with the background paint (the selection
 * background paint for selected objects, mode bit 0x20). Without a background paint the line
 * colour fills.
 */
public class TLcdGXYHatchedFillStyle implements ILcdGXYPainterStyle, ILcdCloneable {

  /**
   * The patterns a tile can be made of.
   */
  public enum Pattern {
    /**
     * The background paint.
     */
    BACKGROUND
  }

  private EnumSet<Pattern> fPatterns;
  private Color fLineColor;
  private Color fSelectionLineColor;
  private Paint fBackgroundPaint;
  private Paint fSelectionBackgroundPaint;
  private int fLineWidth = 1;
  private Dimension fPatternSize = new Dimension(8, 8);

  /**
   * Creates a fill style.
   *
   * @param aPatterns           the patterns of the tile
   * @param aLineColor          the line colour
   * @param aSelectionLineColor the line colour for selected objects
   */
  public TLcdGXYHatchedFillStyle(EnumSet<Pattern> aPatterns, Color aLineColor, Color aSelectionLineColor) {
    fPatterns = EnumSet.copyOf(aPatterns);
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
   * Sets the size of the tile in pixels.
   */
  public void setPatternSize(Dimension aPatternSize) {
    fPatternSize = new Dimension(aPatternSize);
  }

  @Override
  public void setupGraphics(Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext) {
    boolean selected = (aMode & 0x20) != 0;
    Color line_color = selected ? fSelectionLineColor : fLineColor;
    Paint background = selected ? fSelectionBackgroundPaint : fBackgroundPaint;
    if (!(aGraphics instanceof Graphics2D)) {
      aGraphics.setColor(line_color);
      return;
    }
    Graphics2D g2d = (Graphics2D) aGraphics;
    g2d.setStroke(new BasicStroke(fLineWidth));
    if (!fPatterns.contains(Pattern.BACKGROUND) || background == null) {
      g2d.setColor(line_color);
      return;
    }
    int width = Math.max(fPatternSize.width, 1);
    int height = Math.max(fPatternSize.height, 1);
    BufferedImage tile = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D tile_graphics = tile.createGraphics();
    tile_graphics.setPaint(background);
    tile_graphics.fillRect(0, 0, width, height);
    tile_graphics.dispose();
    g2d.setPaint(new TexturePaint(tile, new Rectangle(0, 0, width, height)));
  }

  @Override
  public Object clone() {
    try {
      TLcdGXYHatchedFillStyle clone = (TLcdGXYHatchedFillStyle) super.clone();
      clone.fPatterns = EnumSet.copyOf(fPatterns);
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
