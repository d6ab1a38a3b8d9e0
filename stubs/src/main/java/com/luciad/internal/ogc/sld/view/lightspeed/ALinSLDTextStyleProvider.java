// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.view.lightspeed;

import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;

/**
 * Turns one SLD text symbolizer into label styles, and tells which labeling algorithm places
 * the labels and what they show. A static algorithm, when set, places the labels of all
 * objects; otherwise {@link #getLabelingAlgorithm} is asked per object.
 */
public abstract class ALinSLDTextStyleProvider extends ALinSLDStyleProvider {

  private ILspLabelingAlgorithm fStaticAlgorithm;

  /**
   * Sets the algorithm that places the labels of all objects, or null for none.
   */
  protected void setStaticAlgorithm(ILspLabelingAlgorithm aAlgorithm) {
    fStaticAlgorithm = aAlgorithm;
  }

  /**
   * Returns the algorithm that places the labels of all objects, or null.
   */
  public ILspLabelingAlgorithm getStaticAlgorithm() {
    return fStaticAlgorithm;
  }

  /**
   * Returns whether this provider decides the labeling algorithm; by default, whether a static
   * algorithm is set.
   */
  public boolean hasLabelingAlgorithm() {
    return fStaticAlgorithm != null;
  }

  /**
   * Returns the algorithm that places the label of the given object; by default the static one.
   */
  public ILspLabelingAlgorithm getLabelingAlgorithm(Object aObject, TLspContext aContext) {
    return fStaticAlgorithm;
  }

  /**
   * Returns what the label of the given object shows, or null when its styles say it all. By
   * default null.
   */
  public Object getLabelContent(Object aObject, TLspContext aContext) {
    return null;
  }
}
