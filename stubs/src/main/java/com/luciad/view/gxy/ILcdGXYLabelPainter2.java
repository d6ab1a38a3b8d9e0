// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.TLcdNoBoundsException;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A label painter for objects with several labels, each with sublabels and several possible
 * locations.
 */
public interface ILcdGXYLabelPainter2 extends ILcdGXYLabelPainter {

  /**
   * Returns the object whose labels are painted.
   */
  Object getObject();

  /**
   * Sets which label of the object is painted or measured.
   */
  void setLabelIndex(int aLabelIndex);

  /**
   * Returns which label of the object is painted or measured.
   */
  int getLabelIndex();

  /**
   * Sets which sublabel of the label is painted or measured.
   */
  void setSubLabelIndex(int aSubLabelIndex);

  /**
   * Returns which sublabel of the label is painted or measured.
   */
  int getSubLabelIndex();

  /**
   * Returns the number of labels of the object.
   */
  int getLabelCount(Graphics aGraphics, ILcdGXYContext aGXYContext);

  /**
   * Returns the number of sublabels of the given label.
   */
  int getSubLabelCount(int aLabelIndex);

  /**
   * Sets where the label lies around its anchor.
   */
  void setLocationIndex(int aLocationIndex);

  /**
   * Returns where the label lies around its anchor.
   */
  int getLocationIndex();

  /**
   * Returns the number of possible locations of a label.
   */
  int getPossibleLocationCount(Graphics aGraphics);

  /**
   * Computes the box of the label in view pixels.
   *
   * @return the rotation of the label, in radians
   * @throws TLcdNoBoundsException when the label has no bounds
   */
  double labelBoundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Rectangle aBoundsSFCT) throws TLcdNoBoundsException;
}
