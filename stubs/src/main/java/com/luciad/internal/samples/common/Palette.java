// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.samples.common;

import java.awt.Color;

/**
 * Colours shared by the samples.
 */
public final class Palette {

  /**
   * The colour of highlighted (selected) items.
   */
  public static final Color HIGHLIGHT_COLOR = new Color(255, 170, 0);

  private Palette() {
  }
}
