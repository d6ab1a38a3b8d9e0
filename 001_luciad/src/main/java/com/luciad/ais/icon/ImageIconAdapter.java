/*
 * Adapts an AWT Image to the icon methods of j; the size and painting methods all read one image
 * field, which is null until setImage or the copy constructor fills it.
 */
package com.luciad.ais.icon;

import com.luciad.gui.j;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class ImageIconAdapter implements j {
  private Image image;

  public ImageIconAdapter() {
  }

  public ImageIconAdapter(ImageIconAdapter aImageIconAdapter) {
    image = aImageIconAdapter.image;
  }

  public Object clone() {
    return new ImageIconAdapter(this);
  }

  public int getIconHeight() {
    // Passing null as the observer asks for the size without waiting for it, and AWT returns -1
    // while the image is still loading.
    return image.getHeight(null);
  }

  public int getIconWidth() {
    return image.getWidth(null);
  }

  public void paintIcon(Component aComponent, Graphics aGraphics, int aX, int aY) {
    aGraphics.drawImage(image, aX, aY, null);
  }

  public Image getImage() {
    return image;
  }

  public void setImage(Image aImage) {
    image = aImage;
  }
}
