// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Color;

/**
 * Paints the line (pin) between a label and the object it belongs to. Nothing paints it here, so
 * its settings are not kept.
 */
public class TLspPinLineStyle extends ALspStyle {

  /**
   * Where the pin line ends at the label.
   */
  public enum PinEndPosition {
    /** At the middle of the edge of the label bounds that faces the object. */
    MIDDLE_OF_BOUNDS_ON_EDGE
  }

  private TLspPinLineStyle() {
  }

  /**
   * Returns a builder for a new pin line style.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds {@link TLspPinLineStyle}s.
   */
  public static class Builder {

    Builder() {
    }

    /**
     * Sets the colour of the pin line.
     */
    public Builder color(Color aColor) {
      return this;
    }

    /**
     * Sets where the pin line ends at the label.
     */
    public Builder pinEndPosition(PinEndPosition aPinEndPosition) {
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspPinLineStyle build() {
      return new TLspPinLineStyle();
    }
  }
}
