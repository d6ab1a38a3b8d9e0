// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Color;

/**
 * Fills the inside of a shape with a colour.
 */
public class TLspFillStyle extends ALspStyle {

  private final Color fColor;

  private TLspFillStyle(Builder aBuilder) {
    fColor = aBuilder.fColor;
  }

  /**
   * Returns a builder for a new fill style: grey.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns the fill colour.
   */
  public Color getColor() {
    return fColor;
  }

  /**
   * Builds {@link TLspFillStyle}s.
   */
  public static class Builder {

    private Color fColor = Color.gray;

    Builder() {
    }

    /**
     * Sets the fill colour.
     */
    public Builder color(Color aColor) {
      fColor = aColor;
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspFillStyle build() {
      return new TLspFillStyle(this);
    }
  }
}
