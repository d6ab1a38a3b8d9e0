// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.ILcdGXYPen;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * Paints a bounds ({@link ILcdBounds}, in model coordinates) as the outline of its rectangle.
 */
public class TLcdGXYBoundsPainter extends ALcdGXYPainter {

  private static final int SENSITIVITY = 3;

  private ILcdGXYPainterStyle fLineStyle;
  private boolean fPaintCache = true;

  /**
   * Creates a painter that paints black outlines (red when selected).
   */
  public TLcdGXYBoundsPainter() {
  }

  /**
   * Sets the style that sets up the graphics for the outline.
   */
  public void setLineStyle(ILcdGXYPainterStyle aLineStyle) {
    fLineStyle = aLineStyle;
  }

  /**
   * Sets whether painted outlines may be cached. Kept only: this stand-in caches nothing.
   */
  public void setPaintCache(boolean aPaintCache) {
    fPaintCache = aPaintCache;
  }

  private TLcdXYPoint[] corners() {
    if (!(getObject() instanceof ILcdBounds)) {
      return new TLcdXYPoint[0];
    }
    ILcdBounds bounds = (ILcdBounds) getObject();
    double x = bounds.getLocation().getX();
    double y = bounds.getLocation().getY();
    double w = bounds.getWidth();
    double h = bounds.getHeight();
    return new TLcdXYPoint[]{new TLcdXYPoint(x, y), new TLcdXYPoint(x + w, y),
                           new TLcdXYPoint(x + w, y + h), new TLcdXYPoint(x, y + h)};
  }

  private TLcdAWTPath buildPath(ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = new TLcdAWTPath();
    for (ILcdPoint corner : corners()) {
      aGXYContext.getGXYPen().appendLineTo(corner, aGXYContext.getModelXYWorldTransformation(),
                                           aGXYContext.getGXYViewXYWorldTransformation(), path);
    }
    path.closePolygon();
    return path;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (fLineStyle != null) {
      fLineStyle.setupGraphics(aGraphics, getObject(), aMode, aGXYContext);
    } else {
      aGraphics.setColor((aMode & 0x20) != 0 ? Color.red : Color.black);
    }
    buildPath(aGXYContext).drawPolygon(aGraphics);
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    return new BasicStroke(2 * SENSITIVITY + 1).createStrokedShape(buildPath(aGXYContext).toPath2D(true))
                                                .contains(aGXYContext.getX(), aGXYContext.getY());
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    TLcdXYPoint[] corners = corners();
    if (corners.length == 0) {
      throw new TLcdNoBoundsException("Not a bounds: " + getObject());
    }
    TLcdXYPoint lower = new TLcdXYPoint();
    TLcdXYPoint upper = new TLcdXYPoint();
    try {
      aGXYContext.getModelXYWorldTransformation().modelPoint2worldSFCT(corners[0], lower);
      aGXYContext.getModelXYWorldTransformation().modelPoint2worldSFCT(corners[2], upper);
    } catch (TLcdOutOfBoundsException e) {
      throw new TLcdNoBoundsException("No world location for " + getObject());
    }
    a2DEditableBounds.move2D(Math.min(lower.getX(), upper.getX()), Math.min(lower.getY(), upper.getY()));
    a2DEditableBounds.setWidth(Math.abs(upper.getX() - lower.getX()));
    a2DEditableBounds.setHeight(Math.abs(upper.getY() - lower.getY()));
  }

  /**
   * Computes the view location of the centre of the bounds.
   */
  @Override
  public void anchorPointSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Point aPointSFCT) throws TLcdNoBoundsException {
    TLcdXYPoint[] corners = corners();
    if (corners.length == 0) {
      throw new TLcdNoBoundsException("Not a bounds: " + getObject());
    }
    ILcdPoint centre = new TLcdXYPoint((corners[0].getX() + corners[2].getX()) / 2.0, (corners[0].getY() + corners[2].getY()) / 2.0);
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    try {
      pen.moveTo(centre, aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
    } catch (TLcdOutOfBoundsException e) {
      throw new TLcdNoBoundsException("No view location for " + getObject());
    }
    aPointSFCT.setLocation(pen.getX(), pen.getY());
  }
}
