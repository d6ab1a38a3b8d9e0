// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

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
public class TLcdVectorIcon implements ILcdResizeableIcon {

  private static final int BLANK_SIZE = 16;

  /**
   * The drawing; null when the file could not be read.
   */
  private TLinVectorIcon fDrawing;
  private final int fDrawingWidth;
  private final int fDrawingHeight;
  private int fWidth;
  private int fHeight;

  /**
   * Creates an icon of the size the file gives.
   *
   * @param aSourceName the class-path name of the ".ims" file
   */
  public TLcdVectorIcon(String aSourceName) {
    fDrawing = read(aSourceName);
    fDrawingWidth = fDrawing == null ? BLANK_SIZE : Math.max(fDrawing.getIconWidth(), 1);
    fDrawingHeight = fDrawing == null ? BLANK_SIZE : Math.max(fDrawing.getIconHeight(), 1);
    fWidth = fDrawingWidth;
    fHeight = fDrawingHeight;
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
    fWidth = aWidth;
    fHeight = aHeight;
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
      g2d.scale(fWidth / (double) fDrawingWidth, fHeight / (double) fDrawingHeight);
      fDrawing.paintIcon(aComponent, g2d, 0, 0);
    } finally {
      g2d.dispose();
    }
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
      TLcdVectorIcon clone = (TLcdVectorIcon) super.clone();
      if (fDrawing != null) {
        clone.fDrawing = (TLinVectorIcon) fDrawing.clone();
      }
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
