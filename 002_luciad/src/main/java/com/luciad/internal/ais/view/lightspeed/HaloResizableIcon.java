package com.luciad.internal.ais.view.lightspeed;

import com.luciad.gui.ILcdResizeableIcon;
import com.luciad.internal.util.ALinHaloUtil;
import com.luciad.util.TLcdHaloAlgorithm;
import com.luciad.util.TLcdNoBoundsException;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * A {@link ILcdResizeableIcon} decorator that paints an icon with a halo.
 */
public class HaloResizableIcon implements ILcdResizeableIcon {

  private final ILcdResizeableIcon delegate;
  private final Color haloColor;
  private final int haloThickness;

  /**
   * Creates a new icon which decorates the given icon with a halo.
   * @param aDelegate the to paint icon
   * @param aHaloColor the color to use fo the halo
   * @param aHaloThickness the thickness in pixels of the area around the icon to paint the halo on
   */
  public HaloResizableIcon(final ILcdResizeableIcon aDelegate, final Color aHaloColor, final int aHaloThickness) {
    delegate = aDelegate;
    haloColor = aHaloColor;
    haloThickness = aHaloThickness;
  }

  @Override
  public void setIconWidth(int aWidth) {
    // The requested size includes the halo on both sides. With thickness 3, setIconWidth(20) gives
    // the delegate 14, and getIconWidth returns 20 again.
    delegate.setIconWidth(aWidth - 2 * haloThickness);
  }

  @Override
  public void setIconHeight(int aHeight) {
    delegate.setIconHeight(aHeight - 2 * haloThickness);
  }

  @Override
  public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
    final Graphics2D g2 = (Graphics2D) g.create();
    g2.setComposite(AlphaComposite.Src);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.translate(haloThickness, haloThickness);

    // After the translation by haloThickness, the delegate is drawn inside the margin that
    // getIconWidth and getIconHeight reserve for the halo. The reported bounds cover the full icon
    // including that margin.
    ALinHaloUtil haloUtil = new ALinHaloUtil() {
      @Override
      protected double boundsSFCT(Object aObject, Graphics aGraphics, Rectangle aRectangleSFCT) throws TLcdNoBoundsException {
        aRectangleSFCT.setBounds(x, y, HaloResizableIcon.this.getIconWidth(), HaloResizableIcon.this.getIconHeight());
        return 0.;
      }

      @Override
      protected boolean paint(Object aObject, Graphics aGraphics) {
        HaloResizableIcon.this.delegate.paintIcon(c, aGraphics, x, y);
        return true;
      }
    };

    haloUtil.setHaloColor(haloColor);
    haloUtil.setHaloThickness(haloThickness);
    haloUtil.setHaloAlgorithm(TLcdHaloAlgorithm.CONVOLUTION);
    // Neither override uses the object argument, so null is passed.
    haloUtil.paintWithHalo(null, g2);
    g2.dispose();
  }

  @Override
  public int getIconWidth() {
    // Inverse of setIconWidth: adds the halo margin on both sides.
    return delegate.getIconWidth() + 2 * haloThickness;
  }

  @Override
  public int getIconHeight() {
    return delegate.getIconHeight() + 2 * haloThickness;
  }

  /**
   * Cloning is not supported on this class.
   *
   * @return Throws {@link UnsupportedOperationException}.
   */
  @Override
  public Object clone() {
    throw new UnsupportedOperationException();
  }

  /**
   * Equality and hashCode both depend on the delegate, halo color and thickness, which keeps them
   * consistent.
   */
  @Override
  public boolean equals(Object aOther) {
    if (this == aOther) return true;
    if (aOther == null || getClass() != aOther.getClass()) return false;

    HaloResizableIcon that = (HaloResizableIcon) aOther;

    if (haloThickness != that.haloThickness) return false;
    if (!delegate.equals(that.delegate)) return false;
    if (!haloColor.equals(that.haloColor)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = delegate.hashCode();
    result = 31 * result + haloColor.hashCode();
    result = 31 * result + haloThickness;
    return result;
  }

  @Override
  public String toString() {
    return "ResizableHaloIcon[" + delegate + ", " + haloColor + "," + haloThickness + "]";
  }
}
