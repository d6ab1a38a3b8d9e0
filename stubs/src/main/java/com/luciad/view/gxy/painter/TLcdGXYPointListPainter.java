// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYEditor;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.ILcdGXYPen;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.Graphics;
import java.util.List;

/**
 * Paints a point list ({@link ILcdPointList}) as a closed polygon (mode 0) or an open polyline
 * (any other mode), in its line style. Handles are small squares on the points; snap targets are
 * the points, shown with the snap icon. This stand-in does not edit.
 */
public class TLcdGXYPointListPainter extends ALcdGXYPainter implements ILcdGXYEditor {

  private int fMode;
  private ILcdGXYPainterStyle fLineStyle;
  private ILcdIcon fSnapIcon;

  /**
   * Creates a painter that paints open polylines.
   */
  public TLcdGXYPointListPainter() {
    this(4);
  }

  /**
   * Creates a painter with the given mode: 0 paints closed polygons, any other value open
   * polylines.
   */
  public TLcdGXYPointListPainter(int aMode) {
    fMode = aMode;
  }

  /**
   * Sets the mode: 0 paints closed polygons, any other value open polylines.
   */
  public void setMode(int aMode) {
    fMode = aMode;
  }

  /**
   * Sets the style that sets up the graphics for the lines; null paints black (red when selected).
   */
  public void setLineStyle(ILcdGXYPainterStyle aLineStyle) {
    fLineStyle = aLineStyle;
  }

  /**
   * Returns the style that sets up the graphics for the lines.
   */
  public ILcdGXYPainterStyle getLineStyle() {
    return fLineStyle;
  }

  /**
   * Sets the icon painted on the points in snap mode.
   */
  public void setSnapIcon(ILcdIcon aSnapIcon) {
    fSnapIcon = aSnapIcon;
  }

  /**
   * Returns the icon painted on the points in snap mode.
   */
  public ILcdIcon getSnapIcon() {
    return fSnapIcon;
  }

  /**
   * Sets where along the list the anchor point lies. Not kept: the anchor is the focus point of
   * the list here.
   */
  public void setAnchorPointLocation(int aAnchorPointLocation) {
  }

  /**
   * Sets whether painted paths may be cached. Not kept: this stand-in caches nothing.
   */
  public void setPaintCache(boolean aPaintCache) {
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (!(getObject() instanceof ILcdPointList)) {
      return;
    }
    ILcdPointList point_list = (ILcdPointList) getObject();
    TLcdAWTPath path = buildPath(point_list, aGXYContext);
    if (PainterSupport.paintsBody(aMode)) {
      PainterSupport.setupLine(fLineStyle, aGraphics, getObject(), aMode, aGXYContext);
      if (fMode == 0) {
        path.drawPolygon(aGraphics);
      } else {
        path.drawPolyline(aGraphics);
      }
    }
    if ((aMode & 2) != 0) {
      for (int i = 0; i < path.subPathCount(); i++) {
        for (int j = 0; j < path.subPathLength(i); j++) {
          aGraphics.fillRect(path.getX(i, j) - 2, path.getY(i, j) - 2, 5, 5);
        }
      }
    }
    if ((aMode & 4) != 0 && fSnapIcon != null) {
      ILcdGXYPen pen = aGXYContext.getGXYPen();
      for (int i = 0; i < point_list.getPointCount(); i++) {
        if (PainterSupport.moveTo(point_list.getPoint(i), aGXYContext)) {
          PainterSupport.paintCentred(fSnapIcon, aGraphics, pen.getX(), pen.getY());
        }
      }
    }
  }

  private static TLcdAWTPath buildPath(ILcdPointList aPointList, ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = new TLcdAWTPath();
    aGXYContext.getGXYPen().appendPointList(aPointList, aGXYContext.getModelXYWorldTransformation(),
                                            aGXYContext.getGXYViewXYWorldTransformation(), path);
    return path;
  }

  @Override
  public boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (!(getObject() instanceof ILcdPointList)) {
      return false;
    }
    TLcdAWTPath path = buildPath((ILcdPointList) getObject(), aGXYContext);
    if (path.subPathCount() == 0) {
      return false;
    }
    if (path.subPathLength(0) == 1) {
      return Math.abs(path.getX(0, 0) - aGXYContext.getX()) <= PainterSupport.SENSITIVITY
             && Math.abs(path.getY(0, 0) - aGXYContext.getY()) <= PainterSupport.SENSITIVITY;
    }
    return PainterSupport.isNearLines(path, fMode == 0, aGXYContext);
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    if (!(getObject() instanceof ILcdPointList)) {
      throw new TLcdNoBoundsException("Not a point list: " + getObject());
    }
    PainterSupport.worldBoundsSFCT(List.of((ILcdPointList) getObject()), aGXYContext, a2DEditableBounds);
  }

  /**
   * Returns the point of the list at the view location of the context, or null.
   */
  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    if (!(getObject() instanceof ILcdPointList)) {
      return null;
    }
    ILcdPointList point_list = (ILcdPointList) getObject();
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    for (int i = 0; i < point_list.getPointCount(); i++) {
      ILcdPoint point = point_list.getPoint(i);
      if (PainterSupport.moveTo(point, aGXYContext)
          && Math.abs(pen.getX() - aGXYContext.getX()) <= PainterSupport.SENSITIVITY
          && Math.abs(pen.getY() - aGXYContext.getY()) <= PainterSupport.SENSITIVITY) {
        return point;
      }
    }
    return null;
  }
}
