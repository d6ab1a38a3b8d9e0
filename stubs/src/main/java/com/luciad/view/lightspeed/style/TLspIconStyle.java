// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style;

import com.luciad.gui.ILcdIcon;

/**
 * Paints an icon at an object's location (or, as a label style, as the label).
 */
public class TLspIconStyle extends ALspStyle {

  private final ILcdIcon fIcon;

  private TLspIconStyle(Builder aBuilder) {
    fIcon = aBuilder.fIcon;
  }

  /**
   * Returns a builder for a new icon style.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns a builder that starts from the settings of this style.
   */
  public Builder asBuilder() {
    return new Builder().icon(fIcon);
  }

  /**
   * Returns the icon, or null.
   */
  public ILcdIcon getIcon() {
    return fIcon;
  }

  /**
   * Builds {@link TLspIconStyle}s.
   */
  public static class Builder {

    private ILcdIcon fIcon;

    Builder() {
    }

    /**
     * Sets the icon.
     */
    public Builder icon(ILcdIcon aIcon) {
      fIcon = aIcon;
      return this;
    }

    /**
     * Builds the style.
     */
    public TLspIconStyle build() {
      return new TLspIconStyle(this);
    }
  }
}
