// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import java.awt.Color;

/**
 * Paints the line (pin) between a label and the object it belongs to.
 */
public class TLspPinLineStyle extends ALspStyle {

  /**
   * Where the pin line ends at the label.
   */
  public enum PinEndPosition {
    /** At the middle of the edge of the label bounds that faces the object. */
    MIDDLE_OF_BOUNDS_ON_EDGE
  }

  private final Color fColor;
  private final PinEndPosition fPinEndPosition;

  private TLspPinLineStyle(Builder aBuilder) {
    fColor = aBuilder.fColor;
    fPinEndPosition = aBuilder.fPinEndPosition;
  }

  /**
   * Returns a builder for a new pin line style: black, ending at the middle of the label edge.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns the colour of the pin line.
   */
  public Color getColor() {
    return fColor;
  }

  /**
   * Returns where the pin line ends at the label.
   */
  public PinEndPosition getPinEndPosition() {
    return fPinEndPosition;
  }

  /**
   * Builds {@link TLspPinLineStyle}s.
   */
  public static class Builder {

    private Color fColor = Color.black;
    private PinEndPosition fPinEndPosition = PinEndPosition.MIDDLE_OF_BOUNDS_ON_EDGE;

    Builder() {
    }

    /**
     * Sets the colour of the pin line.
     */
    public Builder color(Color aColor) {
      fColor = aColor;
      return this;
    }

    /**
     * Sets where the pin line ends at the label.
     */
    public Builder pinEndPosition(PinEndPosition aPinEndPosition) {
      fPinEndPosition = aPinEndPosition;
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspPinLineStyle build() {
      return new TLspPinLineStyle(this);
    }
  }
}
