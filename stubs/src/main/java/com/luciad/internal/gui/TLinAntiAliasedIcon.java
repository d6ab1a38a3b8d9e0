// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.gui;

import com.luciad.gui.ILcdIcon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Wraps icons so that they paint with anti-aliasing switched on.
 */
public final class TLinAntiAliasedIcon implements ILcdIcon {

  private ILcdIcon fDelegate;

  private TLinAntiAliasedIcon(ILcdIcon aDelegate) {
    fDelegate = aDelegate;
  }

  /**
   * Returns an icon that paints the given icon with anti-aliasing.
   *
   * @param aIcon the icon to wrap
   * @return the wrapping icon
   */
  public static ILcdIcon create(ILcdIcon aIcon) {
    return new TLinAntiAliasedIcon(aIcon);
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    Graphics graphics = aGraphics.create();
    try {
      if (graphics instanceof Graphics2D) {
        ((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        ((Graphics2D) graphics).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      }
      fDelegate.paintIcon(aComponent, graphics, aX, aY);
    } finally {
      graphics.dispose();
    }
  }

  @Override
  public int getIconWidth() {
    return fDelegate.getIconWidth();
  }

  @Override
  public int getIconHeight() {
    return fDelegate.getIconHeight();
  }

  @Override
  public Object clone() {
    try {
      TLinAntiAliasedIcon clone = (TLinAntiAliasedIcon) super.clone();
      clone.fDelegate = (ILcdIcon) fDelegate.clone();
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
