// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Color;
import java.awt.Font;

/**
 * Paints label text in a font and colour.
 */
public class TLspTextStyle extends ALspStyle {

  private final Font fFont;
  private final Color fTextColor;

  private TLspTextStyle(Builder aBuilder) {
    fFont = aBuilder.fFont;
    fTextColor = aBuilder.fTextColor;
  }

  /**
   * Returns a builder for a new text style: 12 pt Dialog, black.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns the font of the text.
   */
  public Font getFont() {
    return fFont;
  }

  /**
   * Returns the colour of the text.
   */
  public Color getTextColor() {
    return fTextColor;
  }

  /**
   * Builds {@link TLspTextStyle}s.
   */
  public static class Builder {

    private Font fFont = new Font(Font.DIALOG, Font.PLAIN, 12);
    private Color fTextColor = Color.black;

    Builder() {
    }

    /**
     * Sets the font of the text.
     */
    public Builder font(Font aFont) {
      fFont = aFont;
      return this;
    }

    /**
     * Sets the colour of the text.
     */
    public Builder textColor(Color aTextColor) {
      fTextColor = aTextColor;
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspTextStyle build() {
      return new TLspTextStyle(this);
    }
  }
}
