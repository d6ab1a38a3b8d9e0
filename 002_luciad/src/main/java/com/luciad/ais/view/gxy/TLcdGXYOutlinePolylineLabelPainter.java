/*
 * Picks the polyline segment where a label is placed: it projects each pair of consecutive points
 * from model to world to view coordinates and keeps the pair that spans the most pixels. Scratch
 * points are held in fields and overwritten on every call, so one instance should not serve calls
 * that overlap. The result is a two-element array of point indices, or null when no segment can be
 * chosen.
 */
package com.luciad.ais.view.gxy;

import com.luciad.shape.ILcdPointList;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.transformation.ILcdModelXYWorldTransformation;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYViewXYWorldTransformation;
import com.luciad.view.gxy.TLcdGXYPolylineLabelPainter;

import java.awt.Graphics;

public class TLcdGXYOutlinePolylineLabelPainter extends TLcdGXYPolylineLabelPainter {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger( TLcdGXYOutlinePolylineLabelPainter.class.getName() );

  // re-used points
  private TLcdXYPoint worldPoint = new TLcdXYPoint();
  private TLcdXYPoint modelPoint = new TLcdXYPoint();
  private TLcdXYPoint startViewPoint = new TLcdXYPoint();
  private TLcdXYPoint endViewPoint = new TLcdXYPoint();

  @Override
  public Object clone() {
    // Each clone gets its own scratch points so it never writes into the original's.
    TLcdGXYOutlinePolylineLabelPainter clone = (TLcdGXYOutlinePolylineLabelPainter)super.clone();
    clone.worldPoint = new TLcdXYPoint();
    clone.modelPoint = new TLcdXYPoint();
    clone.startViewPoint = new TLcdXYPoint();
    clone.endViewPoint = new TLcdXYPoint();
    return clone;

  }

  protected int[] calculateLabelSegment(ILcdPointList aPointList, int aLabelWidth, int aLabelHeight, Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    if (aPointList != null && aPointList.getPointCount() > 1) {
      // Find the longest segment in view coordinates
      ILcdModelXYWorldTransformation model_world_transfo = aGXYContext.getModelXYWorldTransformation();
      ILcdGXYViewXYWorldTransformation view_world_transfo = aGXYContext.getGXYViewXYWorldTransformation();

      int[] segment = new int[2];
      // Double.MIN_VALUE is the smallest positive double, so a segment with zero view length never
      // wins; if every segment has zero length, {0, 0} is returned.
      double max_distance = Double.MIN_VALUE;

      for (int i = 0; i < aPointList.getPointCount() - 1; i++) {
        try {
          modelPoint.move2D(aPointList.getPoint(i).getX(), aPointList.getPoint(i).getY());
          // Model to world, then world to view; the same world point is reused for both ends of
          // the segment.
          model_world_transfo.modelPoint2worldSFCT(modelPoint, worldPoint);
          view_world_transfo.worldPoint2viewXYPointSFCT(worldPoint, startViewPoint);

          modelPoint.move2D(aPointList.getPoint(i + 1).getX(), aPointList.getPoint(i + 1).getY());
          model_world_transfo.modelPoint2worldSFCT(modelPoint, worldPoint);
          view_world_transfo.worldPoint2viewXYPointSFCT(worldPoint, endViewPoint);
        } catch (TLcdOutOfBoundsException oobe) {
          if (TRACEON)
            sLogger.trace(oobe.getMessage(), oobe);
          // A single point outside the projection's bounds gives no label segment at all.
          return null;
        }

        double dx = endViewPoint.getX() - startViewPoint.getX();
        double dy = endViewPoint.getY() - startViewPoint.getY();

        // Length is the larger axis span, so dx = 3 and dy = -7 count as 7 pixels.
        if (Math.max(Math.abs(dx), Math.abs(dy)) > max_distance) {
          max_distance = Math.max(Math.abs(dx), Math.abs(dy));
          segment[0] = i;
          segment[1] = i + 1;
        }
      }
      return segment;
    } else {
      // Null or single-point lists have no segment.
      return null;
    }
  }
}
