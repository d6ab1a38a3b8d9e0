// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.gui.ILcdIcon;
import com.luciad.gui.TLcdSymbol;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPen;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints a point ({@link ILcdPoint}), or the focus point of another shape, as an icon centred on
 * it: the selection icon when selected (mode bit 0x20), the snap icon in snap mode (bit 4), the
 * icon otherwise.
 */
public class TLcdGXYIconPainter extends ALcdGXYPainter {

  private ILcdIcon fIcon = new TLcdSymbol(1, 7, Color.black, Color.white);
  private ILcdIcon fSelectionIcon;
  private ILcdIcon fSnapIcon;

  /**
   * Sets the icon of the point.
   */
  public void setIcon(ILcdIcon aIcon) {
    fIcon = aIcon;
  }

  /**
   * Sets the icon of the point when selected; null uses the normal icon.
   */
  public void setSelectionIcon(ILcdIcon aSelectionIcon) {
    fSelectionIcon = aSelectionIcon;
  }

  /**
   * Sets the icon painted in snap mode; null paints nothing in snap mode.
   */
  public void setSnapIcon(ILcdIcon aSnapIcon) {
    fSnapIcon = aSnapIcon;
  }

  private ILcdIcon bodyIcon(int aMode) {
    return (aMode & 0x20) != 0 && fSelectionIcon != null ? fSelectionIcon : fIcon;
  }

  /**
   * Returns the point the icon is centred on: the object if it is a point, else the focus point of
   * the shape, or null.
   */
  private ILcdPoint location() {
    if (getObject() instanceof ILcdPoint) {
      return (ILcdPoint) getObject();
    }
    return getObject() instanceof ILcdShape ? ((ILcdShape) getObject()).getFocusPoint() : null;
  }

  private boolean moveToPoint(ILcdGXYContext aGXYContext) {
    ILcdPoint location = location();
    return location != null && PainterSupport.moveTo(location, aGXYContext);
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (!moveToPoint(aGXYContext)) {
      return;
    }
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    int x = pen.getX();
    int y = pen.getY();
    ILcdIcon icon = bodyIcon(aMode);
    if (PainterSupport.paintsBody(aMode) && icon != null) {
      PainterSupport.paintCentred(icon, aGraphics, x, y);
    }
    if ((aMode & 4) != 0 && fSnapIcon != null) {
      PainterSupport.paintCentred(fSnapIcon, aGraphics, x, y);
    }
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    ILcdIcon icon = bodyIcon(aMode);
    if (icon == null || !moveToPoint(aGXYContext)) {
      return false;
    }
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    return Math.abs(aGXYContext.getX() - pen.getX()) <= Math.max(icon.getIconWidth() / 2, 1)
           && Math.abs(aGXYContext.getY() - pen.getY()) <= Math.max(icon.getIconHeight() / 2, 1);
  }

  /**
   * Computes the world area the icon covers around the point.
   */
  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    ILcdPoint point = location();
    if (point == null) {
      throw new TLcdNoBoundsException("No location for " + getObject());
    }
    TLcdXYPoint world_point = new TLcdXYPoint();
    try {
      aGXYContext.getModelXYWorldTransformation().modelPoint2worldSFCT(new TLcdXYPoint(point.getX(), point.getY()), world_point);
    } catch (TLcdOutOfBoundsException e) {
      throw new TLcdNoBoundsException("No world location for " + getObject());
    }
    ILcdIcon icon = bodyIcon(aMode);
    double pixel = 1.0 / aGXYContext.getGXYViewXYWorldTransformation().worldDistance2view(1.0);
    double width = icon == null ? 0.0 : icon.getIconWidth() * pixel;
    double height = icon == null ? 0.0 : icon.getIconHeight() * pixel;
    a2DEditableBounds.move2D(world_point.getX() - width / 2.0, world_point.getY() - height / 2.0);
    a2DEditableBounds.setWidth(width);
    a2DEditableBounds.setHeight(height);
  }

  /**
   * Returns the object when its icon lies at the view location of the context, or null.
   */
  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    return isTouched(aGraphics, 0, aGXYContext) ? getObject() : null;
  }
}
