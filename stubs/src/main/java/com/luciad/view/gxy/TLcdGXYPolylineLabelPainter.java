// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.shape.ILcdPointList;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A label painter for point lists ({@link ILcdPointList}) that centres the label on the middle of
 * one segment, chosen by {@link #calculateLabelSegment}. Other objects are labelled as
 * {@link TLcdGXYLabelPainter} does.
 */
public class TLcdGXYPolylineLabelPainter extends TLcdGXYLabelPainter {

  /**
   * Switches trace messages on.
   */
  public static boolean TRACEON = false;

  /**
   * Chooses the segment of the point list the label is centred on: the middle segment.
   *
   * @param aPointList   the point list
   * @param aLabelWidth  the width of the label in pixels
   * @param aLabelHeight the height of the label in pixels
   * @param aGraphics    the graphics
   * @param aMode        the paint mode
   * @param aGXYContext  the view context
   * @return the indices of the two points of the segment, or null for none
   */
  protected int[] calculateLabelSegment(ILcdPointList aPointList, int aLabelWidth, int aLabelHeight, Graphics aGraphics,
                                        int aMode, ILcdGXYContext aGXYContext) {
    int count = aPointList.getPointCount();
    if (count < 2) {
      return null;
    }
    int start = (count - 2) / 2;
    return new int[]{start, start + 1};
  }

  @Override
  int labelAnchorSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Dimension aSize, Point aAnchorSFCT) throws TLcdNoBoundsException {
    if (getObject() instanceof ILcdPointList) {
      ILcdPointList point_list = (ILcdPointList) getObject();
      int[] segment = calculateLabelSegment(point_list, aSize.width, aSize.height, aGraphics, aMode, aGXYContext);
      if (segment != null) {
        ILcdGXYPen pen = aGXYContext.getGXYPen();
        try {
          pen.moveTo(point_list.getPoint(segment[0]), aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
          int x = pen.getX();
          int y = pen.getY();
          pen.moveTo(point_list.getPoint(segment[1]), aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
          aAnchorSFCT.setLocation((x + pen.getX()) / 2, (y + pen.getY()) / 2);
          return 8;
        } catch (TLcdOutOfBoundsException e) {
          // fall back to the anchor of the object
        }
      }
    }
    return super.labelAnchorSFCT(aGraphics, aMode, aGXYContext, aSize, aAnchorSFCT);
  }
}
