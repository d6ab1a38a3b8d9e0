// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Font;

/**
 * Paints label text in a font. Nothing paints it here, so the font is not kept.
 */
public class TLspTextStyle extends ALspStyle {

  private TLspTextStyle() {
  }

  /**
   * Returns a builder for a new text style.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds {@link TLspTextStyle}s.
   */
  public static class Builder {

    Builder() {
    }

    /**
     * Sets the font of the text.
     */
    public Builder font(Font aFont) {
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspTextStyle build() {
      return new TLspTextStyle();
    }
  }
}
