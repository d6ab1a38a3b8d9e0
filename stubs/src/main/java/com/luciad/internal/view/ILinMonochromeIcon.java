// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.view;

import java.awt.Color;

/**
 * An icon drawn in a single foreground colour that can be changed.
 */
public interface ILinMonochromeIcon {

  /**
   * Sets the colour the icon is drawn in.
   */
  void setForegroundColor(Color aColor);
}
