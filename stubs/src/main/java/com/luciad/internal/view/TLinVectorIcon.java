// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.view;

import com.luciad.internal.gui.ALinResizeableIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.List;

/**
 * An icon made of vector shapes, as read by {@link TLinVectorIconDecoder}. The shapes are drawn
 * in the line colour; closed shapes are first filled in the fill colour when one is set. The icon
 * size is the drawing area; {@link #applyScale} scales the drawing (and the area) itself.
 */
public class TLinVectorIcon extends ALinResizeableIcon {

  private final List<Shape> fShapes;
  private final List<Boolean> fClosed;
  private double fScaleX = 1.0;
  private double fScaleY = 1.0;
  private Color fLineColor = Color.black;
  private Color fFillColor;

  /**
   * Creates an icon of the given size from shapes in icon pixels.
   *
   * @param aShapes the shapes, in drawing order
   * @param aClosed for each shape, whether it is closed (and so can be filled)
   * @param aWidth  the width in pixels
   * @param aHeight the height in pixels
   */
  TLinVectorIcon(List<Shape> aShapes, List<Boolean> aClosed, int aWidth, int aHeight) {
    super(aWidth, aHeight);
    fShapes = aShapes;
    fClosed = aClosed;
  }

  /**
   * Scales the drawing, and the icon size with it, by the given factors. Factors that are not
   * finite positive numbers are ignored.
   */
  public void applyScale(double aScaleX, double aScaleY) {
    if (aScaleX > 0 && aScaleY > 0 && !Double.isInfinite(aScaleX) && !Double.isInfinite(aScaleY)) {
      fScaleX *= aScaleX;
      fScaleY *= aScaleY;
      setIconWidth((int) Math.round(getIconWidth() * aScaleX));
      setIconHeight((int) Math.round(getIconHeight() * aScaleY));
    }
  }

  /**
   * Sets the colour the shapes are outlined in.
   */
  public void setLineColor(Color aColor) {
    fLineColor = aColor;
  }

  /**
   * Sets the colour closed shapes are filled in; null leaves them unfilled.
   */
  public void setFillColor(Color aColor) {
    fFillColor = aColor;
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    if (fShapes.isEmpty()) {
      return;
    }
    Graphics2D g2d = (Graphics2D) aGraphics.create();
    try {
      AffineTransform transform = AffineTransform.getTranslateInstance(aX, aY);
      transform.scale(fScaleX, fScaleY);
      for (int i = 0; i < fShapes.size(); i++) {
        Shape shape = transform.createTransformedShape(fShapes.get(i));
        if (fClosed.get(i) && fFillColor != null) {
          g2d.setColor(fFillColor);
          g2d.fill(shape);
        }
        if (fLineColor != null) {
          g2d.setColor(fLineColor);
          g2d.draw(shape);
        }
      }
    } finally {
      g2d.dispose();
    }
  }
}
