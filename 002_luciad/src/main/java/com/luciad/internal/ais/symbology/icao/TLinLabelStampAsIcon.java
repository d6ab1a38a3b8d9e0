/*
 * Adapts a label stamp so it can be used wherever an icon is expected. Painting shifts the
 * graphics origin to the icon position and lets the stamp draw at the origin. The width and height
 * come from the stamp's own dimension computation, which is run against a scratch graphics each
 * time a size is asked for.
 */
package com.luciad.internal.ais.symbology.icao;

import com.luciad.gui.ILcdIcon;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYLabelStamp;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class TLinLabelStampAsIcon implements ILcdIcon {
  private final ALcdGXYLabelStamp labelStamp;
  private final Object object;
  private final int labelIndex;
  private final int subLabelIndex;
  private final boolean selected;

  /**
   * The image only supplies a Graphics object for font measurement, so one pixel is enough.
   */
  private final BufferedImage scratchImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

  public ALcdGXYLabelStamp getLabelStamp() {
    return labelStamp;
  }

  public TLinLabelStampAsIcon(ALcdGXYLabelStamp aLabelStamp, Object aObject, int aLabel, int aSubLabel,
                              boolean aSelected) {
    labelStamp = aLabelStamp;
    object = aObject;
    labelIndex = aLabel;
    subLabelIndex = aSubLabel;
    selected = aSelected;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // The stamp always paints at (0, 0), so translating first places it at (x, y); the reverse
    // translate restores the caller's origin.
    g.translate(x, y);
    // No view context and no rotation are passed, so the stamp must be able to draw without view
    // information.
    labelStamp.paint(g, object, labelIndex, subLabelIndex, getPaintMode(), null, 0, 0, 0);
    g.translate(-x, -y);
  }

  // paint mode flags: 32 when selected, 16 otherwise
  private int getPaintMode() {
    return (selected ? 32 : 16);
  }

  public int getIconWidth() {
    // Width and height are each measured from scratch, so a caller asking for both runs the
    // stamp's measurement twice.
    return computeDimension().width;
  }

  public int getIconHeight() {
    return computeDimension().height;
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      // Can't happen
      throw new RuntimeException(e); 
    }
  }

  private Dimension computeDimension() {
    Dimension dimensionSFCT = new Dimension();
    // A fresh Graphics is taken on each call and disposed in the finally block.
    Graphics graphics = scratchImage.getGraphics();
    try {
      labelStamp.dimensionSFCT(graphics, object, labelIndex, subLabelIndex, getPaintMode(), null, dimensionSFCT);
      return dimensionSFCT;
    } catch (TLcdNoBoundsException e) {
      // A stamp without bounds yields a zero-sized icon instead of an exception.
      return new Dimension(0, 0);
    } finally {
      graphics.dispose();
    }
  }

  public String toString() {
    return "TLinLabelStampAsIcon[" + labelStamp + "]";
  }
}
