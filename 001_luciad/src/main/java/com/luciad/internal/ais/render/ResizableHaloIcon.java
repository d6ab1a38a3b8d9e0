package com.luciad.internal.ais.render;

import com.luciad.internal.util.HaloPainter;
import com.luciad.util.ay;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class ResizableHaloIcon implements com.luciad.gui.m {

  final com.luciad.gui.m icon;
  private final Color haloColor;
  private final int haloThickness;

  public ResizableHaloIcon(com.luciad.gui.m aIcon, Color aHaloColor, int aHaloThickness) {
    this.icon = aIcon;
    this.haloColor = aHaloColor;
    this.haloThickness = aHaloThickness;
  }

  @Override
  public void nO(int w) {
    // The halo takes haloThickness on each side, so the wrapped icon gets what is left. For
    // example, a width of 20 with a halo of 2 gives the inner icon 16, and getIconWidth then
    // reports 16 + 4 = 20.
    this.icon.nO(w - 2 * haloThickness);
  }

  @Override
  public void nP(int w) {
    this.icon.nP(w - 2 * haloThickness);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.setComposite(AlphaComposite.Src);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      //leave room for the halo on the left and the top
      g2.translate(haloThickness, haloThickness);

      // The composite, the antialiasing hint and the translation above are set on a copy of the
      // caller's Graphics, so they do not stay in effect after this method returns.
      HaloPainter painter = new HaloIconPainter(this, x, y, c);
      //Apply a halo to the icon
      painter.setHaloColor(haloColor);
      painter.setHaloThickness(haloThickness);
      painter.setHaloAlgorithm(ay.Vco);

      //paint the icon with the halo
      painter.paintWithHalo(null, g2);
    } finally {
      g2.dispose();
    }
  }

  @Override
  public int getIconWidth() {
    return icon.getIconWidth() + 2 * haloThickness;
  }

  @Override
  public int getIconHeight() {
    return icon.getIconHeight() + 2 * haloThickness;
  }

  @Override
  public Object clone() {
    // Instances cannot be cloned.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ResizableHaloIcon that = (ResizableHaloIcon) o;
    // equals and hashCode use the same three fields. icon and haloColor are dereferenced directly,
    // so both must be non-null.
    if (haloThickness != that.haloThickness) return false;
    if (!icon.equals(that.icon)) return false;
    if (!haloColor.equals(that.haloColor)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = icon.hashCode();
    result = 31 * result + haloColor.hashCode();
    result = 31 * result + haloThickness;
    return result;
  }

  @Override
  public String toString() {
    return "ResizableHaloIcon[" +
           icon +
           ", " + haloColor +
           "," + haloThickness +
           "]";
  }
}
