// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Color;

/**
 * Paints the outline of a shape, or a line, in a colour.
 */
public class TLspLineStyle extends ALspStyle {

  private final Color fColor;

  private TLspLineStyle(Color aColor) {
    fColor = aColor;
  }

  /**
   * Returns a builder for a new line style: black.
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
   * Builds {@link TLspLineStyle}s.
   */
  public static class Builder {

    private Color fColor = Color.black;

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
     * Builds the style.
     */
    public TLspLineStyle build() {
      return new TLspLineStyle(fColor);
    }
  }
}
