/*
 * Fills highlighted areas with a dotted texture instead of a solid color. The constructor creates
 * two small ARGB tiles, one for the default fill and one for the selection fill, and wraps each in
 * a TexturePaint. Setting either color redraws both tiles in place through refreshTextures. Until
 * both colors are non-null, both tiles stay fully transparent. Cloning gives the copy its own
 * tiles and paints.
 */
package com.luciad.ais.symbology.icao;

import com.luciad.view.gxy.HighlightOption;
import com.luciad.view.gxy.HighlightStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.EnumSet;

/**
 * Textured highlight style.
 */
class TexturedHighlightStyle extends HighlightStyle {
  /**
   * Half the side of each square tile, so a tile is 4x4 pixels and its colored block is 2x2.
   */
  private static int tileHalfSize = 2;
  /**
   * Starts as null, and while either color is null both textures stay fully transparent.
   */
  private Color defaultColor;
  private Color selectionColor;
  /**
   * These are the images the two fill paints tile, and refreshTextures redraws them in place.
   */
  private BufferedImage defaultTexture;
  private BufferedImage selectionTexture;

  /**
   * Constructor.
   */
  public TexturedHighlightStyle() {
    super(EnumSet.of(HighlightOption.FILL), Color.black, Color.red);

    setLineWidth(1);
    setPatternSize(new Dimension(tileHalfSize * 2, tileHalfSize * 2));
    Rectangle pRect = new Rectangle(0, 0, tileHalfSize * 2, tileHalfSize * 2);
    defaultTexture = new BufferedImage(tileHalfSize * 2, tileHalfSize * 2, BufferedImage.TYPE_INT_ARGB);
    selectionTexture = new BufferedImage(tileHalfSize * 2, tileHalfSize * 2, BufferedImage.TYPE_INT_ARGB);
    // This runs before any color is set, so both textures start fully transparent.
    refreshTextures();
    setFillPaint(new TexturePaint(defaultTexture, pRect));
    setSelectionFillPaint(new TexturePaint(selectionTexture, pRect));
  }

  /**
   * Implementation of the clone method.
   */
  @Override
  public Object clone() {
    TexturedHighlightStyle clone = (TexturedHighlightStyle) super.clone();
    // The clone draws into its own textures, so recoloring it leaves this style alone.
    Rectangle pRect = new Rectangle(0, 0, tileHalfSize * 2, tileHalfSize * 2);
    clone.defaultTexture = new BufferedImage(tileHalfSize * 2, tileHalfSize * 2, BufferedImage.TYPE_INT_ARGB);
    clone.selectionTexture = new BufferedImage(tileHalfSize * 2, tileHalfSize * 2, BufferedImage.TYPE_INT_ARGB);
    // Redraws the fresh images, which start as all-zero pixels, from the clone's color fields.
    clone.refreshTextures();
    clone.setFillPaint(new TexturePaint(clone.defaultTexture, pRect));
    clone.setSelectionFillPaint(new TexturePaint(clone.selectionTexture, pRect));
    return clone;
  }

  public Color getDefaultColor() {
    return defaultColor;
  }

  public void setDefaultColor(Color pDefaultColor) {
    defaultColor = pDefaultColor;
    refreshTextures();
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public void setSelectionColor(Color pSelectionColor) {
    selectionColor = pSelectionColor;
    refreshTextures();
  }

  /**
   * Refreshes the textures according to the set colors.
   * It'll draw a tileHalfSized x tileHalfSized-square in the texture with the set color.
   */
  private void refreshTextures() {
    int width = 2 * tileHalfSize;
    int height = width;
    // An alpha of 0 makes this ARGB int 0, a fully transparent pixel.
    int rgbTransparent = new Color(0, 0, 0, 0).getRGB();
    // Set the Textures to transparent.
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        defaultTexture.setRGB(x, y, rgbTransparent);
        selectionTexture.setRGB(x, y, rgbTransparent);
      }
    }
    // Area filling; i.e. colored textures
    if (getDefaultColor() != null && getSelectionColor() != null) {
      int rgbDefaultColor = getDefaultColor().getRGB();
      int rgbSelectionColor = getSelectionColor().getRGB();
      // Only the lower-right quadrant is colored, for example pixels (2,2) through (3,3) of the
      // 4x4 tile, so tiling gives a sparse dot pattern.
      for (int x = tileHalfSize; x < width; x++) {
        for (int y = tileHalfSize; y < height; y++) {
          defaultTexture.setRGB(x, y, rgbDefaultColor);
          selectionTexture.setRGB(x, y, rgbSelectionColor);
        }
      }
    }
  }

}
