// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

import com.luciad.internal.gui.ALinResizeableIcon;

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
public class TLcdImageIcon extends ALinResizeableIcon {

  private final Image fImage;

  /**
   * Creates an icon from the image resource with the given class-path name, for example
   * "icons/route.gif".
   *
   * @param aSourceName the class-path name of the image
   */
  public TLcdImageIcon(String aSourceName) {
    this(readImage(aSourceName));
  }

  private TLcdImageIcon(Image aImage) {
    super(aImage == null ? 16 : aImage.getWidth(null), aImage == null ? 16 : aImage.getHeight(null));
    fImage = aImage;
  }

  private static Image readImage(String aSourceName) {
    try (InputStream stream = TLcdImageIcon.class.getClassLoader().getResourceAsStream(aSourceName)) {
      return stream == null ? null : ImageIO.read(stream);
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    if (fImage != null) {
      aGraphics.drawImage(fImage, aX, aY, getIconWidth(), getIconHeight(), null);
    }
  }
}
