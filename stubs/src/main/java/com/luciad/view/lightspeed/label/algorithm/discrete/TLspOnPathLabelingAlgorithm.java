// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm.discrete;

import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;

/**
 * Places a label along the path of a line object.
 */
public class TLspOnPathLabelingAlgorithm implements ILspLabelingAlgorithm {

  /**
   * Where the label sits relative to the path.
   */
  public enum Alignment {
    CENTER, ABOVE
  }

  private Alignment fAlignmentMode = Alignment.CENTER;
  private float fAdditionalOffset;

  /**
   * Sets where the label sits relative to the path; CENTER by default.
   */
  public void setAlignmentMode(Alignment aAlignmentMode) {
    fAlignmentMode = aAlignmentMode;
  }

  /**
   * Returns where the label sits relative to the path.
   */
  public Alignment getAlignmentMode() {
    return fAlignmentMode;
  }

  /**
   * Sets the extra distance in pixels between path and label; 0 by default.
   */
  public void setAdditionalOffset(float aAdditionalOffset) {
    fAdditionalOffset = aAdditionalOffset;
  }

  /**
   * Returns the extra distance in pixels between path and label.
   */
  public float getAdditionalOffset() {
    return fAdditionalOffset;
  }
}
