/*
 * Lets HaloPainter draw a halo around the wrapped icon of a ResizableHaloIcon at a fixed position.
 */
package com.luciad.internal.ais.render;

import com.luciad.internal.util.HaloPainter;
import com.luciad.util.aL;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

class HaloIconPainter extends HaloPainter {

  final ResizableHaloIcon owner;
  final int iconX;
  final int iconY;
  final Component component;

  HaloIconPainter(ResizableHaloIcon owner, int iconX, int iconY, Component component) {
    this.owner = owner;
    this.iconX = iconX;
    this.iconY = iconY;
    this.component = component;
  }

  protected double computeBounds(Object geometryToPaint, Graphics g, Rectangle aBounds) throws aL {
    // The owner's width and height already include the halo thickness on both sides.
    aBounds.setBounds(iconX, iconY, owner.getIconWidth(), owner.getIconHeight());
    return 0;
  }

  protected boolean paintObject(Object geometryToPaint, Graphics g) {
    // Paints at the stored position on the Graphics that HaloPainter passes in.
    owner.icon.paintIcon(component, g, iconX, iconY);
    return true;
  }
}
