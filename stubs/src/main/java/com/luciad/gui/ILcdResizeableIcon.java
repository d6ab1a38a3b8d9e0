// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

/**
 * An icon whose size can be changed.
 */
public interface ILcdResizeableIcon extends ILcdIcon {

  /**
   * Sets the width of this icon in pixels.
   */
  void setIconWidth(int aWidth);

  /**
   * Sets the height of this icon in pixels.
   */
  void setIconHeight(int aHeight);
}
