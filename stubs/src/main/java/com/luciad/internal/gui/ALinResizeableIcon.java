// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.gui;

import com.luciad.gui.ILcdResizeableIcon;

/**
 * Base of the resizeable icons: keeps the width and height, and clones shallowly.
 */
public abstract class ALinResizeableIcon implements ILcdResizeableIcon {

  private int fWidth;
  private int fHeight;

  protected ALinResizeableIcon(int aWidth, int aHeight) {
    fWidth = aWidth;
    fHeight = aHeight;
  }

  @Override
  public int getIconWidth() {
    return fWidth;
  }

  @Override
  public int getIconHeight() {
    return fHeight;
  }

  @Override
  public void setIconWidth(int aWidth) {
    fWidth = aWidth;
  }

  @Override
  public void setIconHeight(int aHeight) {
    fHeight = aHeight;
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
