// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

/**
 * Fills the inside of a shape. Nothing paints it here, so it has no settings.
 */
public class TLspFillStyle extends ALspStyle {

  private TLspFillStyle() {
  }

  /**
   * Returns a builder for a new fill style.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds {@link TLspFillStyle}s.
   */
  public static class Builder {

    Builder() {
    }

    /**
     * Builds the style.
     */
    public TLspFillStyle build() {
      return new TLspFillStyle();
    }
  }
}
