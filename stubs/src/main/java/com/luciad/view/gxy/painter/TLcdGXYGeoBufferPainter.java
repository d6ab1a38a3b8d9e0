// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdLonLatGeoBuffer;
import com.luciad.shape.shape2D.TLcdXYGeoBuffer;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints a geo buffer ({@link TLcdLonLatGeoBuffer} or {@link TLcdXYGeoBuffer}) as its contour:
 * mode 0 outlines it in the line style, mode 1 fills it in the fill style, mode 2 does both. The
 * selection mode is the mode used when the buffer is selected (mode bit 0x20). The axis is the
 * base shape of a lon/lat buffer, drawn as a line.
 */
public class TLcdGXYGeoBufferPainter extends ALcdGXYPainter {

  private static final int SENSITIVITY = 3;

  private int fMode;
  private int fSelectionMode = -1;
  private ILcdGXYPainterStyle fLineStyle;
  private ILcdGXYPainterStyle fFillStyle;
  private ILcdIcon fSnapIcon;
  private boolean fDrawAxis = true;
  private boolean fDrawAxisWhenSelected = true;
  private boolean fDrawAxisPointsWhenSelected = true;
  private boolean fPaintCache = true;

  /**
   * Creates a painter that outlines buffers.
   */
  public TLcdGXYGeoBufferPainter() {
  }

  /**
   * Returns the name of this painter.
   */
  public String getDisplayName() {
    return "Buffer";
  }

  /**
   * Sets the mode: 0 outlined, 1 filled, 2 filled and outlined.
   */
  public void setMode(int aMode) {
    fMode = aMode;
  }

  /**
   * Sets the mode used for selected buffers: 0 outlined, 1 filled, 2 filled and outlined.
   */
  public void setSelectionMode(int aSelectionMode) {
    fSelectionMode = aSelectionMode;
  }

  /**
   * Sets the style for the outline and the axis; null paints black (red when selected).
   */
  public void setLineStyle(ILcdGXYPainterStyle aLineStyle) {
    fLineStyle = aLineStyle;
  }

  /**
   * Sets the style for the inside; null fills in the current colour of the graphics.
   */
  public void setFillStyle(ILcdGXYPainterStyle aFillStyle) {
    fFillStyle = aFillStyle;
  }

  /**
   * Sets the icon painted on the axis points in snap mode.
   */
  public void setSnapIcon(ILcdIcon aSnapIcon) {
    fSnapIcon = aSnapIcon;
  }

  /**
   * Returns the icon painted on the axis points in snap mode.
   */
  public ILcdIcon getSnapIcon() {
    return fSnapIcon;
  }

  /**
   * Sets whether the axis is drawn.
   */
  public void setDrawAxis(boolean aDrawAxis) {
    fDrawAxis = aDrawAxis;
  }

  /**
   * Sets whether the axis is drawn when the buffer is selected.
   */
  public void setDrawAxisWhenSelected(boolean aDrawAxisWhenSelected) {
    fDrawAxisWhenSelected = aDrawAxisWhenSelected;
  }

  /**
   * Sets whether the points of the axis are marked when the buffer is selected.
   */
  public void setDrawAxisPointsWhenSelected(boolean aDrawAxisPointsWhenSelected) {
    fDrawAxisPointsWhenSelected = aDrawAxisPointsWhenSelected;
  }

  /**
   * Sets whether contours may be cached. Kept only: this stand-in caches nothing.
   */
  public void setPaintCache(boolean aPaintCache) {
    fPaintCache = aPaintCache;
  }

  private ILcdComplexPolygon contour() {
    if (getObject() instanceof TLcdLonLatGeoBuffer) {
      TLcdLonLatGeoBuffer buffer = (TLcdLonLatGeoBuffer) getObject();
      return TLcdEllipsoidUtil.computeBufferContour2D(buffer, buffer.getEllipsoid());
    }
    if (getObject() instanceof TLcdXYGeoBuffer) {
      return TLcdCartesian.computeBufferContour2D((TLcdXYGeoBuffer) getObject());
    }
    return null;
  }

  private static TLcdAWTPath buildPath(ILcdComplexPolygon aContour, ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = new TLcdAWTPath();
    if (aContour != null) {
      for (int i = 0; i < aContour.getPolygonCount(); i++) {
        aGXYContext.getGXYPen().appendPointList(aContour.getPolygon(i), aGXYContext.getModelXYWorldTransformation(),
                                                aGXYContext.getGXYViewXYWorldTransformation(), path);
        path.breakPolygon();
      }
    }
    return path;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    boolean selected = (aMode & 0x20) != 0;
    TLcdAWTPath path = buildPath(contour(), aGXYContext);
    int mode = selected && fSelectionMode >= 0 ? fSelectionMode : fMode;
    if ((aMode & 1) != 0 || (aMode & 7) == 0) {
      if (mode == 1 || mode == 2) {
        if (fFillStyle != null) {
          fFillStyle.setupGraphics(aGraphics, getObject(), aMode, aGXYContext);
        }
        path.fillPolygon(aGraphics);
      }
      if (mode != 1) {
        setupLine(aGraphics, aMode, aGXYContext);
        path.drawPolygon(aGraphics);
      }
      if (fDrawAxis || (selected && fDrawAxisWhenSelected)) {
        setupLine(aGraphics, aMode, aGXYContext);
        axisPath(aGXYContext).drawPolyline(aGraphics);
      }
    }
    boolean snaps = (aMode & 4) != 0 && fSnapIcon != null;
    if ((aMode & 2) != 0 || (selected && fDrawAxisPointsWhenSelected) || snaps) {
      TLcdAWTPath axis = axisPath(aGXYContext);
      setupLine(aGraphics, aMode, aGXYContext);
      for (int i = 0; i < axis.subPathCount(); i++) {
        for (int j = 0; j < axis.subPathLength(i); j++) {
          int x = axis.getX(i, j);
          int y = axis.getY(i, j);
          if (snaps) {
            fSnapIcon.paintIcon(null, aGraphics, x - fSnapIcon.getIconWidth() / 2, y - fSnapIcon.getIconHeight() / 2);
          } else {
            aGraphics.fillRect(x - 2, y - 2, 5, 5);
          }
        }
      }
    }
  }

  private void setupLine(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (fLineStyle != null) {
      fLineStyle.setupGraphics(aGraphics, getObject(), aMode, aGXYContext);
    } else {
      aGraphics.setColor((aMode & 0x20) != 0 ? Color.red : Color.black);
    }
  }

  private TLcdAWTPath axisPath(ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = new TLcdAWTPath();
    if (getObject() instanceof TLcdLonLatGeoBuffer) {
      ILcdShape base = ((TLcdLonLatGeoBuffer) getObject()).getBaseShape();
      if (base instanceof ILcdPointList) {
        aGXYContext.getGXYPen().appendPointList((ILcdPointList) base, aGXYContext.getModelXYWorldTransformation(),
                                                aGXYContext.getGXYViewXYWorldTransformation(), path);
      }
    }
    return path;
  }

  /**
   * Tells whether the view location of the context lies inside the contour or on its outline.
   */
  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = buildPath(contour(), aGXYContext);
    int x = aGXYContext.getX();
    int y = aGXYContext.getY();
    return path.toPath2D(true).contains(x, y)
           || new BasicStroke(2 * SENSITIVITY + 1).createStrokedShape(path.toPath2D(true)).contains(x, y);
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    ILcdComplexPolygon contour = contour();
    TLcdXYPoint model_point = new TLcdXYPoint();
    TLcdXYPoint world_point = new TLcdXYPoint();
    double min_x = Double.POSITIVE_INFINITY;
    double min_y = Double.POSITIVE_INFINITY;
    double max_x = Double.NEGATIVE_INFINITY;
    double max_y = Double.NEGATIVE_INFINITY;
    for (int i = 0; contour != null && i < contour.getPolygonCount(); i++) {
      ILcdPointList polygon = contour.getPolygon(i);
      for (int j = 0; j < polygon.getPointCount(); j++) {
        try {
          model_point.move2D(polygon.getPoint(j).getX(), polygon.getPoint(j).getY());
          aGXYContext.getModelXYWorldTransformation().modelPoint2worldSFCT(model_point, world_point);
        } catch (TLcdOutOfBoundsException e) {
          continue;
        }
        min_x = Math.min(min_x, world_point.getX());
        min_y = Math.min(min_y, world_point.getY());
        max_x = Math.max(max_x, world_point.getX());
        max_y = Math.max(max_y, world_point.getY());
      }
    }
    if (min_x > max_x) {
      throw new TLcdNoBoundsException("No contour for " + getObject());
    }
    a2DEditableBounds.move2D(min_x, min_y);
    a2DEditableBounds.setWidth(max_x - min_x);
    a2DEditableBounds.setHeight(max_y - min_y);
  }
}
