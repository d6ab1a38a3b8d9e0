// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import com.luciad.internal.gui.ALinResizeableIcon;
import com.luciad.internal.view.TLinVectorIcon;
import com.luciad.internal.view.TLinVectorIconDecoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.IOException;

/**
 * An icon drawn from a vector icon file (".ims", see {@link TLinVectorIconDecoder} for the format)
 * on the class path. Resizing scales the drawing to the new size. A missing or unreadable file
 * gives a blank icon.
 */
public class TLcdVectorIcon extends ALinResizeableIcon {

  private static final int BLANK_SIZE = 16;

  /**
   * The drawing; null when the file could not be read.
   */
  private TLinVectorIcon fDrawing;
  private final int fDrawingWidth;
  private final int fDrawingHeight;

  /**
   * Creates an icon of the size the file gives.
   *
   * @param aSourceName the class-path name of the ".ims" file
   */
  public TLcdVectorIcon(String aSourceName) {
    this(read(aSourceName));
  }

  /**
   * Creates an icon of the given size; the drawing is scaled to it.
   *
   * @param aSourceName the class-path name of the ".ims" file
   * @param aWidth      the width in pixels
   * @param aHeight     the height in pixels
   */
  public TLcdVectorIcon(String aSourceName, int aWidth, int aHeight) {
    this(aSourceName);
    setIconWidth(aWidth);
    setIconHeight(aHeight);
  }

  private TLcdVectorIcon(TLinVectorIcon aDrawing) {
    this(aDrawing, aDrawing == null ? BLANK_SIZE : Math.max(aDrawing.getIconWidth(), 1),
         aDrawing == null ? BLANK_SIZE : Math.max(aDrawing.getIconHeight(), 1));
  }

  private TLcdVectorIcon(TLinVectorIcon aDrawing, int aWidth, int aHeight) {
    super(aWidth, aHeight);
    fDrawing = aDrawing;
    fDrawingWidth = aWidth;
    fDrawingHeight = aHeight;
  }

  private static TLinVectorIcon read(String aSourceName) {
    try {
      return new TLinVectorIconDecoder().decode(aSourceName);
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Draws all lines of this icon in the given colour.
   */
  public void changeLineColors(Color aColor) {
    if (fDrawing != null) {
      fDrawing.setLineColor(aColor);
    }
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    if (fDrawing == null) {
      return;
    }
    Graphics2D g2d = (Graphics2D) aGraphics.create();
    try {
      g2d.translate(aX, aY);
      g2d.scale(getIconWidth() / (double) fDrawingWidth, getIconHeight() / (double) fDrawingHeight);
      fDrawing.paintIcon(aComponent, g2d, 0, 0);
    } finally {
      g2d.dispose();
    }
  }

  @Override
  public Object clone() {
    TLcdVectorIcon clone = (TLcdVectorIcon) super.clone();
    if (fDrawing != null) {
      clone.fDrawing = (TLinVectorIcon) fDrawing.clone();
    }
    return clone;
  }
}
