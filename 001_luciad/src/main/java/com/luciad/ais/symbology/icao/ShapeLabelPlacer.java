package com.luciad.ais.symbology.icao;

import com.luciad.geometry.planar.SegmentIntersection;
import com.luciad.shape.Bounded;
import com.luciad.shape.Bounds;
import com.luciad.shape.MultiShape;
import com.luciad.shape.shape2D.EditablePoint;
import com.luciad.shape.shape2D.XYPoint;

/**
 * This class implements an algorithm for placing a label in an area shape. It works as follows:
 * <ol>
 *   <li>Collect all intersections between the horizontal line going through the middle of the bounds
 *       of the shape and return the middle of the largest free gap between two intersections in the 
 *       x coordinate. Calculate the surface of area of the free rectangle around this middle whose
 *       vertical extent lies within the shape.</li>
 *   <li>Collect all intersections between the vertical line going through the middle of the bounds
 *       of the shape and return the middle of the largest free gap between two intersections in the 
 *       y coordinate. Calculate the surface of area of the free rectangle around this middle whose
 *       horizontal extent lies within the shape.</li>
 *   <li>Take the middle of the largest free rectangle as label center point.</li>
 * </ol> 
 */
class ShapeLabelPlacer implements Cloneable {

  /**
   * The x or y coordinates of the intersection points of the line with the shape.
   */
  private double[] crossings = new double[100];
  /**
   * Number of valid entries at the start of crossings; slots beyond it hold leftovers from earlier
   * scans and must not be read.
   */
  private int crossingCount;
  /**
   * Scratch point that every intersection computation overwrites, so its value is only meaningful
   * right after computeIntersection.
   */
  XYPoint intersectionPoint = new XYPoint();

  @Override
  public Object clone() {
    ShapeLabelPlacer copy;
    try {
      copy = (ShapeLabelPlacer) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Could not clone class " + getClass().getName());
    }
    // The copy gets its own crossings array, so scanning with the copy does not disturb this
    // instance's sorted values.
    copy.crossings = (double[]) crossings.clone();
    intersectionPoint = new XYPoint();
    return copy;
  }

  /**
   * Adds the given crossing value to the crossings array, keeping the array sorted.
   */
  void addCrossing(double pValue) {
    // Optimization for the most simple case
    if (crossingCount == 0) {
      // The first value needs no search or shift.
      crossings[crossingCount++] = pValue;
      return;
    }

    // Make sure the array is big enough
    if (crossingCount >= crossings.length) {
      double[] oldCrossings = crossings;
      // Grows by 20 slots before inserting, so the shift below can always write to index
      // crossingCount.
      crossings = new double[oldCrossings.length + 20];
      System.arraycopy(oldCrossings, 0, crossings, 0, oldCrossings.length);
    }

    // Find the position where the crossing value needs to be added to the crossings array
    int index = 0;
    // The comparison is strict, so a value equal to existing ones goes before them and duplicates
    // are kept. For example, adding 3 to [1, 3, 5] gives [1, 3, 3, 5].
    while (index < crossingCount && pValue > crossings[index]) {
      index++;
    }

    // Make room for the new crossing value and insert it in the sorted crossings array
    if (index >= crossingCount) {
      crossings[crossingCount++] = pValue;
    } else {
      // Shift from the end backwards so no value is overwritten before it has been moved.
      for (int i = crossingCount - 1; i >= index; i--) {
        crossings[i + 1] = crossings[i];
      }
      crossings[index] = pValue;
      crossingCount++;
    }
  }

  /**
   * Fills crossings with the sorted x (horizontal line) or y (vertical line) positions where the
   * line meets the shape's edges. A shape without points leaves no crossings.
   */
  void collectCrossings(MultiShape pShape, double pValue, boolean pAroundHorizontalLine) {
    crossingCount = 0;
    if (pShape.getPointCount() == 0) {
      return;
    }

    // Find the line to intersect with the shape
    double x1, y1;
    double x2, y2;
    if (pAroundHorizontalLine) {
      // The line reaches one unit past the bounds on both sides so edges lying on the bounds are
      // still crossed; bounds x 10..50 give a line from 9 to 51.
      x1 = ((Bounded) pShape).getBounds().getLocation().getX() - 1;
      y1 = pValue;
      x2 = x1 + ((Bounded) pShape).getBounds().getWidth() + 2;
      y2 = pValue;
    } else {
      x1 = pValue;
      y1 = ((Bounded) pShape).getBounds().getLocation().getY() - 1;
      x2 = pValue;
      y2 = y1 + ((Bounded) pShape).getBounds().getHeight() + 2;
    }

    // Collect crossings between the line and the shape
    int n = pShape.getPointCount();
    double previousX, previousY;
    double currentX, currentY;

    // Closing edge from the last point back to the first, used only with more than two points;
    // with two points it would repeat the single edge.
    if (n > 2) {
      previousX = pShape.getPoint(0).getX();
      previousY = pShape.getPoint(0).getY();
      currentX = pShape.getPoint(n - 1).getX();
      currentY = pShape.getPoint(n - 1).getY();
      if (SegmentIntersection.intersects(previousX, previousY, currentX, currentY, x1, y1, x2, y2)) {
        SegmentIntersection.computeIntersection(previousX, previousY, currentX, currentY, x1, y1, x2, y2, intersectionPoint);
        if (pAroundHorizontalLine) {
          addCrossing(intersectionPoint.getX());
        } else {
          addCrossing(intersectionPoint.getY());
        }
      }
    }

    previousX = pShape.getPoint(0).getX();
    previousY = pShape.getPoint(0).getY();
    for (int i = 1; i < n; i++) {
      currentX = pShape.getPoint(i).getX();
      currentY = pShape.getPoint(i).getY();
      if (SegmentIntersection.intersects(previousX, previousY, currentX, currentY, x1, y1, x2, y2)) {
        SegmentIntersection.computeIntersection(previousX, previousY, currentX, currentY, x1, y1, x2, y2, intersectionPoint);
        if (pAroundHorizontalLine) {
          addCrossing(intersectionPoint.getX());
        } else {
          addCrossing(intersectionPoint.getY());
        }
      }
      previousX = currentX;
      previousY = currentY;
    }
  }

  /**
   * Assumes collectCrossings is called before this and returns the index
   * of the previous crossing of the largest gap in the crossings array.
   * If there are less than 2 crossing, this method returns -1.
   */
  int findLargestGap() {
    // Check if there are crossings
    if (crossingCount <= 1) {
      // Fewer than two crossings enclose no span.
      return -1;
    }

    // Find the largest gap between two crossings.
    int largestGap = 0;
    // Crossings are taken in pairs (0,1), (2,3) and so on as spans inside the shape; the gaps
    // starting at odd indices lie outside it and are skipped. For [0, 2, 5, 11] the spans are 2
    // and 6, so 2 is returned.
    for (int i = 2; i < crossingCount - 1; i = i + 2) {
      if (crossings[i + 1] - crossings[i] > crossings[largestGap + 1] - crossings[largestGap]) {
        largestGap = i;
      }
    }
    return largestGap;
  }

  /**
   * Places a symbology point at the best suited point in the given shape.
   */
  void placeLabel(MultiShape pShape, EditablePoint pResult) {
    Bounds bounds = ((Bounded) pShape).getBounds();
    double x = bounds.getLocation().getX() + bounds.getWidth() / 2;
    double y = bounds.getLocation().getY() + bounds.getHeight() / 2;

    double bestX = x, bestY = y;
    double bestXSize = 0, bestYSize = 0;
    double px, py;
    double pxSize, pySize;
    double sx, sy;
    double sxSize, sySize;

    // Check the middle of the widest area when scanning vertically first
    px = x;
    py = y;
    pxSize = 0;
    pySize = 0;
    // pxSize is still 0 here, so the vertical scan runs through the bounds center x.
    collectCrossings(pShape, px + pxSize / 2, false);
    int index = findLargestGap();
    if (index >= 0) {
      py = crossings[index];
      pySize = crossings[index + 1] - crossings[index];
    }
    // Horizontal scan through the middle of the chosen vertical span.
    collectCrossings(pShape, py + pySize / 2, true);
    index = findLargestGap();
    if (index >= 0) {
      px = crossings[index];
      pxSize = crossings[index + 1] - crossings[index];
    }
    // Compares rectangle areas, for example 6 x 4 = 24. The comparison is strict, so a zero area
    // keeps the bounds center and a tie keeps the earlier result.
    if (pxSize * pySize > bestXSize * bestYSize) {
      bestX = px;
      bestXSize = pxSize;
      bestY = py;
      bestYSize = pySize;
    }

    // Check the middle of the widest area when scanning horizontally first
    sx = x;
    sy = y;
    sxSize = 0;
    sySize = 0;
    // Same two scans in the opposite order; the larger of the two rectangles wins.
    collectCrossings(pShape, sy + sySize / 2, true);
    index = findLargestGap();
    if (index >= 0) {
      sx = crossings[index];
      sxSize = crossings[index + 1] - crossings[index];
    }
    collectCrossings(pShape, sx + sxSize / 2, false);
    index = findLargestGap();
    if (index >= 0) {
      sy = crossings[index];
      sySize = crossings[index + 1] - crossings[index];
    }
    if (sxSize * sySize > bestXSize * bestYSize) {
      bestX = sx;
      bestXSize = sxSize;
      bestY = sy;
      bestYSize = sySize;
    }

    // Move the result symbology point to the center of the best rectangle
    pResult.move2D(bestX + bestXSize / 2, bestY + bestYSize / 2);
  }
}
