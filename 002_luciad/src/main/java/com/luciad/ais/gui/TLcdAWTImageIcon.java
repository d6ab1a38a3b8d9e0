/*
 * Wraps one AWT Image as an ILcdIcon: size queries and painting all go to the held image, which
 * stays null until setImage is called.
 */
package com.luciad.ais.gui;

import com.luciad.gui.ILcdIcon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * An <code>ILcdIcon</code> implementation based on an AWT Image object.
 */
public class TLcdAWTImageIcon implements ILcdIcon {

  private Image fImage;

  /**
   * Creates a new TLcdAWTImageIcon.
   */
  public TLcdAWTImageIcon() {
  }

  /**
   * Copies only the reference, so a clone and its source paint the same Image object.
   */
  public TLcdAWTImageIcon(TLcdAWTImageIcon aAWTImageIcon) {
    fImage = aAWTImageIcon.fImage;
  }

  @Override
  public Object clone() {
    return new TLcdAWTImageIcon(this);
  }

  @Override
  public int getIconHeight() {
    return fImage.getHeight(null);
  }

  @Override
  public int getIconWidth() {
    return fImage.getWidth(null);
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    aGraphics.drawImage(fImage, aX, aY, null);
  }

  public Image getImage() {
    return fImage;
  }

  public void setImage(Image aImage) {
    fImage = aImage;
  }
}
