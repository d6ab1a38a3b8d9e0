// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;

/**
 * Receives the label styles a styler chooses: besides objects, styles and geometry, which label
 * of the object is meant, the labeling algorithm that places it and its content. Nothing places
 * labels here, so those three are not kept.
 */
public abstract class ALspLabelStyleCollector extends ALspStyleCollector {

  /**
   * Sets the algorithm that places the labels.
   */
  public ALspLabelStyleCollector algorithm(ILspLabelingAlgorithm aAlgorithm) {
    return this;
  }

  /**
   * Sets which label of the object is submitted, for objects with several labels.
   */
  public ALspLabelStyleCollector label(Object aSublabelId) {
    return this;
  }

  /**
   * Sets the content (for instance the text) of the labels.
   */
  public ALspLabelStyleCollector labelContent(Object aLabelContent) {
    return this;
  }

  @Override
  public ALspLabelStyleCollector object(Object aObject) {
    super.object(aObject);
    return this;
  }
}
