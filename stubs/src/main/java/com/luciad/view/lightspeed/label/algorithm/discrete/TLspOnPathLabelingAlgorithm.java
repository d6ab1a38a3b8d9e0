// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm.discrete;

import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;

/**
 * Places a label along the path of a line object. Nothing places labels here, so the settings
 * are not kept.
 */
public class TLspOnPathLabelingAlgorithm implements ILspLabelingAlgorithm {

  /**
   * Where the label sits relative to the path.
   */
  public enum Alignment {
    ABOVE
  }

  /**
   * Sets where the label sits relative to the path.
   */
  public void setAlignmentMode(Alignment aAlignmentMode) {
  }

  /**
   * Sets the extra distance in pixels between path and label.
   */
  public void setAdditionalOffset(float aAdditionalOffset) {
  }
}
