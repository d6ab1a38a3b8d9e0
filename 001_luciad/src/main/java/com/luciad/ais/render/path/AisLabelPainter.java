/*
 * Forwards every label-painting and label-painter-provider call unchanged to one LegLabelPainter.
 * All label state lives in that wrapped painter: the object, location index, label index and
 * sub-label index. Callers therefore set the object and indices through the setters before calling
 * paintLabel or labelBoundsSFCT. This class adds only the public position constants and a clone
 * that gives each copy its own wrapped painter.
 */
package com.luciad.ais.render.path;

import com.luciad.internal.samples.labels.leg.LegLabelPainter;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.view.gxy.ILcdGXYContext;
import com.luciad.view.gxy.ILcdGXYLabelPainter;
import com.luciad.view.gxy.ILcdGXYLabelPainter2;
import com.luciad.view.gxy.ILcdGXYLabelPainterProvider;
import com.luciad.view.gxy.TLcdGXYLabelPainter;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A label painter that delegates all its calls to an internal label painter.
 */
public class AisLabelPainter implements ILcdGXYLabelPainter2, ILcdGXYLabelPainterProvider {

  /**
   * These are the values 1 to 14, offered as named label positions for callers.
   */
  public static final int LABEL_POSITION_1 = 1;
  public static final int LABEL_POSITION_2 = 2;
  public static final int LABEL_POSITION_3 = 3;
  public static final int LABEL_POSITION_4 = 4;
  public static final int LABEL_POSITION_5 = 5;
  public static final int LABEL_POSITION_6 = 6;
  public static final int LABEL_POSITION_7 = 7;
  public static final int LABEL_POSITION_8 = 8;
  public static final int LABEL_POSITION_9 = 9;
  public static final int LABEL_POSITION_10 = 10;
  public static final int LABEL_POSITION_11 = 11;
  public static final int LABEL_POSITION_12 = 12;
  public static final int LABEL_POSITION_13 = 13;
  public static final int LABEL_POSITION_14 = 14;
  /**
   * Each instance owns exactly one wrapped painter, and every method reads or changes its state.
   */
  private LegLabelPainter labelPainter = new LegLabelPainter();

  public TLcdGXYLabelPainter getInternalLabelPainter() {
    return labelPainter.getInternalLabelPainter();
  }

  /**
   * Sets the label properties.  These properties determine which labels are painted and which are
   * not.
   *
   * @param labelPropertyData a vector of integers with the label property data.
   */
  public void setLabelProperties(int[] labelPropertyData) {
    // The array goes to the wrapped painter as is, and this class keeps no reference of its own.
    labelPainter.setLabelProperties(labelPropertyData);
  }

  public Object getObject() {
    return labelPainter.getObject();
  }

  public void setObject(Object object) {
    labelPainter.setObject(object);
  }

  public int getLocationIndex() {
    return labelPainter.getLocationIndex();
  }

  public void setLocationIndex(int locationIndex) {
    labelPainter.setLocationIndex(locationIndex);
  }

  public int getLabelIndex() {
    return labelPainter.getLabelIndex();
  }

  public void setLabelIndex(int labelIndex) {
    labelPainter.setLabelIndex(labelIndex);
  }

  public int getLabelCount(Graphics g, ILcdGXYContext vc) {
    return labelPainter.getLabelCount(g, vc);
  }

  public int getSubLabelIndex() {
    return labelPainter.getSubLabelIndex();
  }

  public void setSubLabelIndex(int subLabelIndex) {
    labelPainter.setSubLabelIndex(subLabelIndex);
  }

  public int getSubLabelCount(int labelIndex) {
    return labelPainter.getSubLabelCount(labelIndex);
  }

  /**
   * The label is painted from the object and indices previously set on the wrapped painter.
   */
  public void paintLabel(Graphics g, int paintMode, ILcdGXYContext vc) {
    labelPainter.paintLabel(g, paintMode, vc);
  }

  public int getPossibleLocationCount(Graphics gr) {
    return labelPainter.getPossibleLocationCount(gr);
  }

  public double labelBoundsSFCT(Graphics g, int paintMode, ILcdGXYContext vc,
                                Rectangle bounds) throws TLcdNoBoundsException {
    // A TLcdNoBoundsException from the wrapped painter propagates to the caller unchanged.
    return labelPainter.labelBoundsSFCT(g, paintMode, vc, bounds);
  }

  public Object clone() {
    AisLabelPainter clone;
    try {
      // CloneNotSupportedException is checked, so it is turned into an InternalError, which keeps
      // clone free of a throws clause.
      clone = (AisLabelPainter) super.clone();
    } catch (CloneNotSupportedException e) {
      //This should never happen
      throw new InternalError("Clone not supported by " + this.getClass().getName());
    }
    // Object.clone copies fields shallowly. Without this line, the copy and the original would
    // share one wrapped painter and its object and index state.
    clone.labelPainter = (LegLabelPainter) labelPainter.clone();
    return clone;
  }

  public ILcdGXYLabelPainter getGXYLabelPainter(Object object) {
    // The result is whatever the wrapped painter supplies for the object, not this wrapper.
    return labelPainter.getGXYLabelPainter(object);
  }
}
