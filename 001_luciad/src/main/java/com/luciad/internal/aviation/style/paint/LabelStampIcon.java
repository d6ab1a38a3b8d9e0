/*
 * Presents one label of an h painter as an icon. paintIcon draws the label at the icon's position,
 * and the width and height come from asking the painter to dimension the same label on a 1x1
 * scratch image. Each width or height query measures afresh, and a failed measurement gives a 0 by
 * 0 size.
 */
package com.luciad.internal.aviation.style.paint;

import com.luciad.gui.j;
import com.luciad.internal.view.gxy.c.q;
import com.luciad.util.aL;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Wraps a label stamp so that it can be used as an icon.
 *
 */
public class LabelStampIcon implements j {

  public  com.luciad.view.gxy.h getPainter() {
    return labelPainter;
  }

  private final com.luciad.view.gxy.h labelPainter;
  private final Object labelObject;
  private final int labelX;
  private final int labelY;
  private final boolean large;
  private final BufferedImage scratchImage = new BufferedImage( 1, 1, BufferedImage.TYPE_INT_ARGB );

  public LabelStampIcon( com.luciad.view.gxy.h aLabelPainter, Object aLabelObject, int aLabelX, int aLabelY, boolean aLarge ) {
    labelPainter = aLabelPainter;
    labelObject = aLabelObject;
    labelX = aLabelX;
    labelY = aLabelY;
    large = aLarge;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    // The state saved by q.b is restored by q.c only after the translation is undone.
    Object origState = q.b( g, true );
    g.translate( x, y );
    // labelX and labelY fill the label-index and sub-label-index slots of paint, as
    // NavaidLabelPainter's override shows, and 32 or 16 fills the mode slot. The label is drawn at
    // 0,0 with no angle; the translation places it.
    labelPainter.paint( g,labelObject,  labelX, labelY, getIconSize(),null,  0, 0, 0.0 );
    g.translate( -x, -y );
    q.c(g, origState);
  }

  private int getIconSize() {
    return large ? 32 : 16;
  }

  @Override
  public int getIconWidth() {
    Dimension size = measureIconSize();
    return size.width;
  }

  @Override
  public int getIconHeight() {
    Dimension size = measureIconSize();
    return size.height;
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException( e );
    }
  }

  private Dimension measureIconSize() {
    Dimension d = new Dimension();
    Graphics g = scratchImage.getGraphics();
    try {
      labelPainter.dimensionSFCT( g, labelObject, labelX,labelY, getIconSize(),null, d );
    } catch ( aL e ) {
      return new Dimension(0,0);
    } finally {
      g.dispose();
    }
    return d;
  }

  @Override
  public String toString() {
    return "TLinLabelStampAsIcon[" + labelPainter + "]";
  }
}
