// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.util;

import com.luciad.util.TLcdHaloAlgorithm;
import com.luciad.util.TLcdNoBoundsException;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Paints an object with a halo: a band of the halo colour around everything the object paints.
 * Subclasses say where the object lies ({@link #boundsSFCT}) and how to paint it ({@link #paint}).
 * The object is painted into an image, the opaque pixels are widened by the halo thickness, and
 * the halo and the object are then drawn together in one image.
 */
public abstract class ALinHaloUtil {

  private Color fHaloColor = Color.white;
  private int fHaloThickness = 1;

  /**
   * Sets the colour of the halo.
   */
  public void setHaloColor(Color aHaloColor) {
    fHaloColor = aHaloColor;
  }

  /**
   * Sets the width of the halo in pixels.
   */
  public void setHaloThickness(int aHaloThickness) {
    fHaloThickness = aHaloThickness;
  }

  /**
   * Sets the halo algorithm. Every algorithm gives the same widened outline here.
   */
  public void setHaloAlgorithm(TLcdHaloAlgorithm aHaloAlgorithm) {
  }

  /**
   * Computes the area, in the coordinates of the graphics, that painting the object covers.
   *
   * @param aObject        the object
   * @param aGraphics      the graphics that will be painted on
   * @param aRectangleSFCT receives the area
   * @return the rotation of the object (unused here)
   * @throws TLcdNoBoundsException when the object has no area
   */
  protected abstract double boundsSFCT(Object aObject, Graphics aGraphics, Rectangle aRectangleSFCT) throws TLcdNoBoundsException;

  /**
   * Paints the object on the given graphics.
   *
   * @return whether something was painted
   */
  protected abstract boolean paint(Object aObject, Graphics aGraphics);

  /**
   * Paints the object with its halo on the given graphics. Nothing is painted when the object has
   * no bounds.
   *
   * @param aObject   the object
   * @param aGraphics the graphics to paint on
   */
  public void paintWithHalo(Object aObject, Graphics aGraphics) {
    Rectangle bounds = new Rectangle();
    try {
      boundsSFCT(aObject, aGraphics, bounds);
    } catch (TLcdNoBoundsException e) {
      return;
    }
    int t = Math.max(fHaloThickness, 0);
    int width = bounds.width + 2 * t;
    int height = bounds.height + 2 * t;
    if (bounds.width <= 0 || bounds.height <= 0) {
      return;
    }
    BufferedImage object_image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D object_graphics = object_image.createGraphics();
    if (aGraphics instanceof Graphics2D) {
      object_graphics.setRenderingHints(((Graphics2D) aGraphics).getRenderingHints());
    }
    object_graphics.translate(t - bounds.x, t - bounds.y);
    boolean painted = paint(aObject, object_graphics);
    object_graphics.dispose();
    if (!painted) {
      return;
    }
    BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    int halo_rgb = fHaloColor.getRGB();
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (isNearOpaquePixel(object_image, x, y, t)) {
          result.setRGB(x, y, halo_rgb);
        }
      }
    }
    Graphics2D result_graphics = result.createGraphics();
    result_graphics.drawImage(object_image, 0, 0, null);
    result_graphics.dispose();
    aGraphics.drawImage(result, bounds.x - t, bounds.y - t, null);
  }

  private static boolean isNearOpaquePixel(BufferedImage aImage, int aX, int aY, int aDistance) {
    int squared = aDistance * aDistance;
    for (int dy = -aDistance; dy <= aDistance; dy++) {
      int y = aY + dy;
      if (y < 0 || y >= aImage.getHeight()) {
        continue;
      }
      for (int dx = -aDistance; dx <= aDistance; dx++) {
        int x = aX + dx;
        if (x >= 0 && x < aImage.getWidth() && dx * dx + dy * dy <= squared && (aImage.getRGB(x, y) >>> 24) != 0) {
          return true;
        }
      }
    }
    return false;
  }
}
