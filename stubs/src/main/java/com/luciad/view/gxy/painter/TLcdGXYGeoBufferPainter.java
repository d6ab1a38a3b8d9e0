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
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * Paints a geo buffer ({@link TLcdLonLatGeoBuffer} or {@link TLcdXYGeoBuffer}) as its contour:
 * mode 0 outlines it in the line style, mode 1 fills it in the fill style, mode 2 does both. The
 * selection mode is the mode used when the buffer is selected (mode bit 0x20). The points of the
 * axis, the base shape of a lon/lat buffer, are the handles and snap targets.
 */
public class TLcdGXYGeoBufferPainter extends ALcdGXYPainter {

  private int fMode;
  private int fSelectionMode = -1;
  private ILcdGXYPainterStyle fLineStyle;
  private ILcdGXYPainterStyle fFillStyle;
  private ILcdIcon fSnapIcon;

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
   * Sets whether the axis is drawn. Not kept: this stand-in never draws the axis line.
   */
  public void setDrawAxis(boolean aDrawAxis) {
  }

  /**
   * Sets whether the axis is drawn when the buffer is selected. Not kept, as {@link #setDrawAxis}.
   */
  public void setDrawAxisWhenSelected(boolean aDrawAxisWhenSelected) {
  }

  /**
   * Sets whether the points of the axis are marked when the buffer is selected. Not kept: they are
   * marked only as handles (mode bit 2) and snap targets (mode bit 4).
   */
  public void setDrawAxisPointsWhenSelected(boolean aDrawAxisPointsWhenSelected) {
  }

  /**
   * Sets whether contours may be cached. Not kept: this stand-in caches nothing.
   */
  public void setPaintCache(boolean aPaintCache) {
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
    if (PainterSupport.paintsBody(aMode)) {
      if (mode == 1 || mode == 2) {
        if (fFillStyle != null) {
          fFillStyle.setupGraphics(aGraphics, getObject(), aMode, aGXYContext);
        }
        path.fillPolygon(aGraphics);
      }
      if (mode != 1) {
        PainterSupport.setupLine(fLineStyle, aGraphics, getObject(), aMode, aGXYContext);
        path.drawPolygon(aGraphics);
      }
    }
    boolean snaps = (aMode & 4) != 0 && fSnapIcon != null;
    if ((aMode & 2) != 0 || snaps) {
      TLcdAWTPath axis = axisPath(aGXYContext);
      PainterSupport.setupLine(fLineStyle, aGraphics, getObject(), aMode, aGXYContext);
      for (int i = 0; i < axis.subPathCount(); i++) {
        for (int j = 0; j < axis.subPathLength(i); j++) {
          int x = axis.getX(i, j);
          int y = axis.getY(i, j);
          if (snaps) {
            PainterSupport.paintCentred(fSnapIcon, aGraphics, x, y);
          } else {
            aGraphics.fillRect(x - 2, y - 2, 5, 5);
          }
        }
      }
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
    return path.toPath2D(true).contains(aGXYContext.getX(), aGXYContext.getY()) || PainterSupport.isNearLines(path, true, aGXYContext);
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    ILcdComplexPolygon contour = contour();
    List<ILcdPointList> polygons = new ArrayList<>();
    for (int i = 0; contour != null && i < contour.getPolygonCount(); i++) {
      polygons.add(contour.getPolygon(i));
    }
    PainterSupport.worldBoundsSFCT(polygons, aGXYContext, a2DEditableBounds);
  }
}
