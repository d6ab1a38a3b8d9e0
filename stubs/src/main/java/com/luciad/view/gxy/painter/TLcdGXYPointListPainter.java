// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.transformation.ILcdModelXYWorldTransformation;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.view.gxy.ALcdGXYPainter;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYEditor;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.ILcdGXYPen;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;

/**
 * Paints a point list ({@link ILcdPointList}) as a closed polygon (mode 0) or an open polyline
 * (any other mode), in its line style. Handles are small squares on the points; snap targets are
 * the points, shown with the snap icon. This stand-in does not edit.
 */
public class TLcdGXYPointListPainter extends ALcdGXYPainter implements ILcdGXYEditor {

  private static final int SENSITIVITY = 3;
  private static final int POLYLINE = 4;

  private int fMode;
  private ILcdGXYPainterStyle fLineStyle;
  private ILcdIcon fSnapIcon;
  private int fAnchorPointLocation;
  private boolean fPaintCache = true;

  /**
   * Creates a painter that paints open polylines.
   */
  public TLcdGXYPointListPainter() {
    this(POLYLINE);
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
   * Sets where along the list the anchor point lies. Kept only: the anchor is the focus point of
   * the list here.
   */
  public void setAnchorPointLocation(int aAnchorPointLocation) {
    fAnchorPointLocation = aAnchorPointLocation;
  }

  /**
   * Sets whether painted paths may be cached. Kept only: this stand-in caches nothing.
   */
  public void setPaintCache(boolean aPaintCache) {
    fPaintCache = aPaintCache;
  }

  @Override
  public void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (!(getObject() instanceof ILcdPointList)) {
      return;
    }
    ILcdPointList point_list = (ILcdPointList) getObject();
    TLcdAWTPath path = buildPath(point_list, aGXYContext);
    boolean selected = (aMode & 0x20) != 0;
    if ((aMode & 1) != 0 || (aMode & 7) == 0) {
      if (fLineStyle != null) {
        fLineStyle.setupGraphics(aGraphics, getObject(), aMode, aGXYContext);
      } else {
        aGraphics.setColor(selected ? Color.red : Color.black);
      }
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
        try {
          pen.moveTo(point_list.getPoint(i), aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
          fSnapIcon.paintIcon(null, aGraphics, pen.getX() - fSnapIcon.getIconWidth() / 2, pen.getY() - fSnapIcon.getIconHeight() / 2);
        } catch (TLcdOutOfBoundsException e) {
          // a point outside the view gets no icon
        }
      }
    }
  }

  private static TLcdAWTPath buildPath(ILcdPointList aPointList, ILcdGXYContext aGXYContext) {
    TLcdAWTPath path = new TLcdAWTPath();
    aGXYContext.getGXYPen().appendPointList(aPointList, aGXYContext.getModelXYWorldTransformation(),
                                            aGXYContext.getGXYViewXYWorldTransformation(), path);
    path.closePolygon();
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
      return Math.abs(path.getX(0, 0) - aGXYContext.getX()) <= SENSITIVITY
             && Math.abs(path.getY(0, 0) - aGXYContext.getY()) <= SENSITIVITY;
    }
    return new BasicStroke(2 * SENSITIVITY + 1).createStrokedShape(path.toPath2D(fMode == 0))
                                                .contains(aGXYContext.getX(), aGXYContext.getY());
  }

  @Override
  public void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException {
    if (!(getObject() instanceof ILcdPointList)) {
      throw new TLcdNoBoundsException("Not a point list: " + getObject());
    }
    ILcdPointList point_list = (ILcdPointList) getObject();
    ILcdModelXYWorldTransformation transformation = aGXYContext.getModelXYWorldTransformation();
    TLcdXYPoint model_point = new TLcdXYPoint();
    TLcdXYPoint world_point = new TLcdXYPoint();
    double min_x = Double.POSITIVE_INFINITY;
    double min_y = Double.POSITIVE_INFINITY;
    double max_x = Double.NEGATIVE_INFINITY;
    double max_y = Double.NEGATIVE_INFINITY;
    for (int i = 0; i < point_list.getPointCount(); i++) {
      try {
        model_point.move2D(point_list.getPoint(i).getX(), point_list.getPoint(i).getY());
        transformation.modelPoint2worldSFCT(model_point, world_point);
      } catch (TLcdOutOfBoundsException e) {
        continue;
      }
      min_x = Math.min(min_x, world_point.getX());
      min_y = Math.min(min_y, world_point.getY());
      max_x = Math.max(max_x, world_point.getX());
      max_y = Math.max(max_y, world_point.getY());
    }
    if (min_x > max_x) {
      throw new TLcdNoBoundsException("No point of the list has world coordinates");
    }
    a2DEditableBounds.move2D(min_x, min_y);
    a2DEditableBounds.setWidth(max_x - min_x);
    a2DEditableBounds.setHeight(max_y - min_y);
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
      try {
        pen.moveTo(point, aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
      } catch (TLcdOutOfBoundsException e) {
        continue;
      }
      if (Math.abs(pen.getX() - aGXYContext.getX()) <= SENSITIVITY && Math.abs(pen.getY() - aGXYContext.getY()) <= SENSITIVITY) {
        return point;
      }
    }
    return null;
  }

  /**
   * Tells whether a point of the list lies at the view location of the context.
   */
  @Override
  public boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    return snapTarget(aGraphics, aGXYContext) != null;
  }

  /**
   * Returns false: this stand-in does not edit.
   */
  @Override
  public boolean edit(Graphics aGraphics, int aMode, ILcdGXYContext aContext) {
    return false;
  }

  /**
   * Returns -1: this stand-in does not create point lists.
   */
  @Override
  public int getCreationClickCount() {
    return -1;
  }

  /**
   * Returns false: this stand-in does not edit.
   */
  @Override
  public boolean acceptSnapTarget(Graphics aGraphics, ILcdGXYContext aContext) {
    return false;
  }
}
