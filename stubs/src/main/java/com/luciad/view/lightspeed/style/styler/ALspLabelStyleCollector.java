// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.shape.ILcdShape;
import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.Collection;
import java.util.List;

/**
 * Receives the label styles a styler chooses: besides objects, styles and geometry, the
 * labeling algorithm that places the label and the label's content.
 */
public abstract class ALspLabelStyleCollector extends ALspStyleCollector {

  private ILspLabelingAlgorithm fAlgorithm;
  private Object fLabelContent;
  private Object fSublabelId;

  /**
   * Sets the algorithm that places the labels.
   */
  public ALspLabelStyleCollector algorithm(ILspLabelingAlgorithm aAlgorithm) {
    fAlgorithm = aAlgorithm;
    return this;
  }

  /**
   * Sets which label of the object is submitted, for objects with several labels.
   */
  public ALspLabelStyleCollector label(Object aSublabelId) {
    fSublabelId = aSublabelId;
    return this;
  }

  /**
   * Sets the content (for instance the text) of the labels.
   */
  public ALspLabelStyleCollector labelContent(Object aLabelContent) {
    fLabelContent = aLabelContent;
    return this;
  }

  @Override
  public ALspLabelStyleCollector object(Object aObject) {
    super.object(aObject);
    return this;
  }

  @Override
  public ALspLabelStyleCollector objects(Collection<?> aObjects) {
    super.objects(aObjects);
    return this;
  }

  @Override
  public ALspLabelStyleCollector style(ALspStyle aStyle) {
    super.style(aStyle);
    return this;
  }

  @Override
  public ALspLabelStyleCollector styles(ALspStyle... aStyles) {
    super.styles(aStyles);
    return this;
  }

  @Override
  public ALspLabelStyleCollector styles(List<? extends ALspStyle> aStyles) {
    super.styles(aStyles);
    return this;
  }

  @Override
  public ALspLabelStyleCollector geometry(ILcdShape aGeometry) {
    super.geometry(aGeometry);
    return this;
  }

  @Override
  protected void reset() {
    super.reset();
    fAlgorithm = null;
    fLabelContent = null;
    fSublabelId = null;
  }

  /**
   * Returns the labeling algorithm set since the last submit, or null.
   */
  protected ILspLabelingAlgorithm getAlgorithm() {
    return fAlgorithm;
  }

  /**
   * Returns the label content set since the last submit, or null.
   */
  protected Object getLabelContent() {
    return fLabelContent;
  }
}
