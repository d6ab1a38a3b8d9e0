// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Color;

/**
 * Paints the outline of a shape, or a line, in a colour and width.
 */
public class TLspLineStyle extends ALspStyle {

  private final Color fColor;
  private final double fWidth;

  private TLspLineStyle(Builder aBuilder) {
    fColor = aBuilder.fColor;
    fWidth = aBuilder.fWidth;
  }

  /**
   * Returns a builder for a new line style: black, 1 pixel wide.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns the colour of the line.
   */
  public Color getColor() {
    return fColor;
  }

  /**
   * Returns the width of the line in pixels.
   */
  public double getWidth() {
    return fWidth;
  }

  /**
   * Builds {@link TLspLineStyle}s.
   */
  public static class Builder {

    private Color fColor = Color.black;
    private double fWidth = 1;

    Builder() {
    }

    /**
     * Sets the colour of the line.
     */
    public Builder color(Color aColor) {
      fColor = aColor;
      return this;
    }

    /**
     * Sets the width of the line in pixels.
     */
    public Builder width(double aWidth) {
      fWidth = aWidth;
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspLineStyle build() {
      return new TLspLineStyle(this);
    }
  }
}
