package com.luciad.ais.symbology.icao;

import com.luciad.view.gxy.TLcdGXYHatchedFillStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.EnumSet;

/**
 * A fill style that paints a hatch pattern on the runway.
 *
 */
class RunwayHatchFillStyle extends TLcdGXYHatchedFillStyle {

  /**
   * Tile side is twice this, so with 2 each tile is 4 by 4 pixels. The field is static, so every
   * instance shares it.
   */
  private static int halfPatternSize = 2;
  private Color defaultColor;
  private Color selectionColor;

  private BufferedImage defaultImage;
  private BufferedImage selectionImage;

  public RunwayHatchFillStyle() {
    super(EnumSet.of(Pattern.BACKGROUND), Color.black, Color.red);

    // one-pixel wide pattern
    super.setLineWidth(1);

    super.setPatternSize(new Dimension(halfPatternSize * 2, halfPatternSize * 2));

    createPatternImages();
  }

  /**
   * Gives this style its own pattern images and uses them as its background paints.
   */
  private void createPatternImages() {
    // textures in which the patterns are drawn
    Rectangle rectangle = new Rectangle(0, 0, halfPatternSize * 2, halfPatternSize * 2);
    // The images must exist before updatePatternImages, which writes into them. From the
    // constructor both colours are still null, so the tiles stay fully transparent until the
    // colours are set; a clone draws its copied colours at once.
    defaultImage = new BufferedImage(halfPatternSize * 2, halfPatternSize * 2, BufferedImage.TYPE_INT_ARGB);
    selectionImage = new BufferedImage(halfPatternSize * 2, halfPatternSize * 2, BufferedImage.TYPE_INT_ARGB);

    updatePatternImages();

    // use the pattern image as background
    setBackgroundPaint(new TexturePaint(defaultImage, rectangle));
    setSelectionBackgroundPaint(new TexturePaint(selectionImage, rectangle));
  }

  @Override
  public Object clone() {
    RunwayHatchFillStyle clone = (RunwayHatchFillStyle) super.clone();
    clone.createPatternImages();

    return clone;
  }

  public Color getDefaultColor() {
    return defaultColor;
  }

  public void setDefaultColor(Color aDefaultColor) {
    defaultColor = aDefaultColor;
    updatePatternImages();
  }

  public Color getSelectionColor() {
    return selectionColor;
  }

  public void setSelectionColor(Color aSelectionColor) {
    selectionColor = aSelectionColor;
    updatePatternImages();
  }

  private void updatePatternImages() {
    // draw pattern into image

    int total_width = 2 * halfPatternSize;

    // Fully transparent, so the gaps in the hatch show whatever lies under the runway.
    Color transparent_color = new Color(0, 0, 0, 0);
    int background_color = transparent_color.getRGB();

    // fill all images with the background color

    for (int i = 0; i < total_width; i++) {
      for (int j = 0; j < total_width; j++) {
        defaultImage.setRGB(i, j, background_color);
        selectionImage.setRGB(i, j, background_color);
      }
    }

    // fill the lower right quadrant with the foreground colors

    if ((getDefaultColor() != null) && (getSelectionColor() != null)) {
      int default_foreground_color = getDefaultColor().getRGB();
      int selection_foreground_color = getSelectionColor().getRGB();

      for (int i = halfPatternSize; i < total_width; i++) {
        for (int j = halfPatternSize; j < total_width; j++) {
          defaultImage.setRGB(i, j, default_foreground_color);
          selectionImage.setRGB(i, j, selection_foreground_color);
        }
      }
    }
  }
}
