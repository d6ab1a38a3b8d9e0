package com.luciad.ais.render.path;

import com.luciad.shape.E;
import com.luciad.shape.shape2D.aO;
import com.luciad.util.aM;
import com.luciad.util.logging.a;
import com.luciad.util.logging.c;
import com.luciad.view.gxy.R;
import com.luciad.view.gxy.bG;
import com.luciad.view.gxy.o;

import java.awt.Graphics;

/**
 * This painter finds the longest segment of a path, measured in view coordinates.
 */
public class LongestSegmentPainter extends bG {

  private static a sLogger = c.getLogger(LongestSegmentPainter.class.getName());

  /**
   * Scratch points are reused on every call to avoid allocating per segment; clone gives each copy
   * its own set so copies do not share them.
   */
  private aO scratchWorld = new aO();
  private aO scratchPoint = new aO();
  private aO startView = new aO();
  private aO endView = new aO();

  /**
   * Makes a deep copy of this painter.
   *
   * @return a deep copy of this painter.
   */
  public Object clone() {
    LongestSegmentPainter longestSegmentPainter = (LongestSegmentPainter) super.clone();
    longestSegmentPainter.scratchWorld = new aO();
    longestSegmentPainter.scratchPoint = new aO();
    longestSegmentPainter.startView = new aO();
    longestSegmentPainter.endView = new aO();
    return longestSegmentPainter;
  }

  /**
   * Gives back a range of the path that is the longest segment.
   *
   * @param multiShape        the shape of which the longest segment needs to be returned.
   * @param minLabelPartWidth the minimum width of the label part. This parameter is not used in
   *                          this implementation.
   * @param bboxWidth         the width of the bounding box of the label. This parameter is not
   *                          used in this implementation.
   * @param g                 the graphics that are used for painting. This parameter is not used
   *                          in this implementation.
   * @param coord             the index of the point to where the label should be anchored.
   *                          This parameter is not used in this implementation.
   * @param vc                the viewcontext used by the painter. It is used to get the
   *                          transformations.
   * @return an array with two values, the start and the end index of the longest segment, or
   * <code>null</code> if the shape has fewer than two points or a point cannot be transformed.
   */
  protected int[] findLongestSegment(E multiShape, int minLabelPartWidth, int bboxWidth, Graphics g,
                                     int coord, o vc) {

    // A null shape or one with fewer than two points has no segment and yields null.
    if ((multiShape != null) && (multiShape.getPointCount() > 1)) {

      com.luciad.transformation.b transfo = vc.bEV();
      R view = vc.ghp();

      int longestSegmentIndices[] = new int[2];
      // Double.MIN_VALUE is the smallest positive double, so a segment with zero length on screen
      // is never chosen; if all are zero length the result stays {0, 0}.
      double longestSegmentLength = Double.MIN_VALUE;
      for (int i = 0; i < multiShape.getPointCount() - 1; i++) {
        //convert points to view coordinates to measure the segment length on screen
        try {
          scratchPoint.move2D(multiShape.getPoint(i).getX(), multiShape.getPoint(i).getY());
          transfo.f(scratchPoint, scratchWorld);
          view.b(scratchWorld, startView);
          scratchPoint.move2D(multiShape.getPoint(i + 1).getX(), multiShape.getPoint(i + 1).getY());
          transfo.f(scratchPoint, scratchWorld);
          view.b(scratchWorld, endView);
        } catch (aM e) {
          // A single point that cannot be transformed aborts the whole search with null, not just
          // that segment.
          if (TRACEON) sLogger.trace(e.getMessage(), e);
          return null;
        }

        double dX = endView.getX() - startView.getX();
        double dY = endView.getY() - startView.getY();

        // Length is the larger of |dX| and |dY|, not the Euclidean length: dX = 3, dY = -4 gives
        // 4. The strict comparison keeps the first of equally long segments.
        if (Math.max(Math.abs(dX), Math.abs(dY)) > longestSegmentLength) {
          longestSegmentLength = Math.max(Math.abs(dX), Math.abs(dY));
          longestSegmentIndices[0] = i;
          longestSegmentIndices[1] = i + 1;
        }
      }
      return longestSegmentIndices;
    } else {
      return null;
    }
  }
}
