// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy.painter;

import com.luciad.gui.ILcdIcon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYPainterStyle;
import com.luciad.view.gxy.TLcdAWTPath;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

/**
 * What the painters of this package share.
 */
final class PainterSupport {

  /**
   * The distance in pixels within which a point or line counts as touched.
   */
  static final int SENSITIVITY = 3;

  private PainterSupport() {
  }

  /**
   * Tells whether the paint mode paints the body: bit 1, or none of the bits 1, 2 and 4.
   */
  static boolean paintsBody(int aMode) {
    return (aMode & 1) != 0 || (aMode & 7) == 0;
  }

  /**
   * Sets the graphics up for lines: with the style, or black (red when selected) without one.
   */
  static void setupLine(ILcdGXYPainterStyle aStyle, Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext) {
    if (aStyle != null) {
      aStyle.setupGraphics(aGraphics, aObject, aMode, aGXYContext);
    } else {
      aGraphics.setColor((aMode & 0x20) != 0 ? Color.red : Color.black);
    }
  }

  /**
   * Moves the pen of the context to the view location of a model point.
   *
   * @return false when the point has no view location
   */
  static boolean moveTo(ILcdPoint aPoint, ILcdGXYContext aGXYContext) {
    try {
      aGXYContext.getGXYPen().moveTo(aPoint, aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
      return true;
    } catch (TLcdOutOfBoundsException e) {
      return false;
    }
  }

  /**
   * Paints the icon centred on the given view location.
   */
  static void paintCentred(ILcdIcon aIcon, Graphics aGraphics, int aX, int aY) {
    aIcon.paintIcon(null, aGraphics, aX - aIcon.getIconWidth() / 2, aY - aIcon.getIconHeight() / 2);
  }

  /**
   * Tells whether the view location of the context lies within {@link #SENSITIVITY} pixels of the
   * lines of the path.
   */
  static boolean isNearLines(TLcdAWTPath aPath, boolean aClosed, ILcdGXYContext aGXYContext) {
    return new BasicStroke(2 * SENSITIVITY + 1).createStrokedShape(aPath.toPath2D(aClosed))
                                                .contains(aGXYContext.getX(), aGXYContext.getY());
  }

  /**
   * Computes the world bounds of the points of the given point lists; points without world
   * location are left out.
   *
   * @throws TLcdNoBoundsException when no point has a world location
   */
  static void worldBoundsSFCT(List<? extends ILcdPointList> aPointLists, ILcdGXYContext aGXYContext,
                              ILcd2DEditableBounds aBoundsSFCT) throws TLcdNoBoundsException {
    TLcdXYPoint model_point = new TLcdXYPoint();
    TLcdXYPoint world_point = new TLcdXYPoint();
    double min_x = Double.POSITIVE_INFINITY;
    double min_y = Double.POSITIVE_INFINITY;
    double max_x = Double.NEGATIVE_INFINITY;
    double max_y = Double.NEGATIVE_INFINITY;
    for (ILcdPointList point_list : aPointLists) {
      for (int i = 0; i < point_list.getPointCount(); i++) {
        try {
          model_point.move2D(point_list.getPoint(i).getX(), point_list.getPoint(i).getY());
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
      throw new TLcdNoBoundsException("No point has world coordinates");
    }
    aBoundsSFCT.move2D(min_x, min_y);
    aBoundsSFCT.setWidth(max_x - min_x);
    aBoundsSFCT.setHeight(max_y - min_y);
  }
}
