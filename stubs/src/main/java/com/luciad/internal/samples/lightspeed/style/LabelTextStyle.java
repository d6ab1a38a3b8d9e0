// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.samples.lightspeed.style;

import com.luciad.view.lightspeed.style.ALspStyle;

/**
 * A label style that carries the text of the label.
 */
public class LabelTextStyle extends ALspStyle {

  private final String fText;

  private LabelTextStyle(String aText) {
    fText = aText;
  }

  /**
   * Returns a builder for a text style without text.
   *
   * @return a new builder
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Returns the text of the label.
   *
   * @return the text
   */
  public String getText() {
    return fText;
  }

  /**
   * Builds label text styles.
   */
  public static class Builder {

    private String fText;

    /**
     * Sets the text of the label.
     *
     * @param aText the text
     * @return this builder
     */
    public Builder text(String aText) {
      fText = aText;
      return this;
    }

    /**
     * Returns a style with the text set.
     *
     * @return the style
     */
    public LabelTextStyle build() {
      return new LabelTextStyle(fText);
    }
  }
}
