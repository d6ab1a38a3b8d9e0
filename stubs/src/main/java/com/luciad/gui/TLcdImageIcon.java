// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * An icon showing an image read from a class-path resource (GIF, PNG or JPEG). A missing or
 * unreadable resource gives a blank icon of 16 by 16 pixels. Resizing scales the image.
 */
public class TLcdImageIcon implements ILcdResizeableIcon {

  private final Image fImage;
  private int fWidth = 16;
  private int fHeight = 16;

  /**
   * Creates an icon from the image resource with the given class-path name, for example
   * "icons/route.gif".
   *
   * @param aSourceName the class-path name of the image
   */
  public TLcdImageIcon(String aSourceName) {
    fImage = readImage(aSourceName);
    if (fImage != null) {
      fWidth = fImage.getWidth(null);
      fHeight = fImage.getHeight(null);
    }
  }

  private static Image readImage(String aSourceName) {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null) {
      loader = TLcdImageIcon.class.getClassLoader();
    }
    try (InputStream stream = loader.getResourceAsStream(aSourceName)) {
      return stream == null ? null : ImageIO.read(stream);
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    if (fImage != null) {
      aGraphics.drawImage(fImage, aX, aY, fWidth, fHeight, null);
    }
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
