// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.Graphics;
import java.util.List;

/**
 * Paints a bounds ({@link ILcdBounds}, in model coordinates) as the outline of its rectangle.
 */
public class TLcdGXYBoundsPainter extends ALcdGXYPainter {

  private ILcdGXYPainterStyle fLineStyle;

  /**
   * Sets the style that sets up the graphics for the outline; null paints black (red when
   * selected).
   */
  public void setLineStyle(ILcdGXYPainterStyle aLineStyle) {
    fLineStyle = aLineStyle;
  }

  /**
   * Sets whether painted outlines may be cached. Not kept: this stand-in caches nothing.
   */
  public void setPaintCache(boolean aPaintCache) {
  }

  /**
   * Returns the four corners of the bounds, or null when the object is not a bounds.
   */
  private ILcdPointList rectangle() {
    if (!(getObject() instanceof ILcdBounds)) {
      return null;
    }
    ILcdBounds bounds = (ILcdBounds) getObject();
    double x = bounds.getLocation().getX();
    double y = bounds.getLocation().getY();
    double w = bounds.getWidth();
    double h = bounds.getHeight();
    return new TLcd2DEditablePointList(new ILcd2DEditablePoint[]{new TLcdXYPoint(x, y), new TLcdXYPoint(x + w, y),
                                                                 new TLcdXYPoint(x + w, y + h), new TLcdXYPoint(x, y + h)}, false);
  }

  private TLcdAWTPath buildPath(ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = new TLcdAWTPath();
    ILcdPointList rectangle = rectangle();
    if (rectangle != null) {
      aGXYContext.getGXYPen().appendPointList(rectangle, aGXYContext.getModelXYWorldTransformation(),
                                              aGXYContext.getGXYViewXYWorldTransformation(), path);
    }
    return path;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    PainterSupport.setupLine(fLineStyle, aGraphics, getObject(), aMode, aGXYContext);
    buildPath(aGXYContext).drawPolygon(aGraphics);
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    return PainterSupport.isNearLines(buildPath(aGXYContext), true, aGXYContext);
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    ILcdPointList rectangle = rectangle();
    if (rectangle == null) {
      throw new TLcdNoBoundsException("Not a bounds: " + getObject());
    }
    PainterSupport.worldBoundsSFCT(List.of(rectangle), aGXYContext, a2DEditableBounds);
  }
}
