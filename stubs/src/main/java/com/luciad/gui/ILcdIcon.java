// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import java.awt.Component;
import java.awt.Graphics;

/**
 * A small image of fixed size that can paint itself at a given location.
 */
public interface ILcdIcon extends Cloneable {

  /**
   * Paints this icon with its top-left corner at the given location.
   *
   * @param aComponent the component painted on, may be null
   * @param aGraphics  the graphics to paint on
   * @param aX         the x coordinate of the top-left corner
   * @param aY         the y coordinate of the top-left corner
   */
  void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY);

  /**
   * Returns the width of this icon in pixels.
   */
  int getIconWidth();

  /**
   * Returns the height of this icon in pixels.
   */
  int getIconHeight();

  /**
   * Returns a copy of this icon.
   */
  Object clone();
}
