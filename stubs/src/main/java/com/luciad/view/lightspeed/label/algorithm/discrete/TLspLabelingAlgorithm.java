// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm.discrete;

import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.label.algorithm.TLspLabelLocationProvider;

/**
 * Places a label at the first free one of the candidate locations of its location provider.
 */
public class TLspLabelingAlgorithm implements ILspLabelingAlgorithm {

  /**
   * Creates an algorithm that tries the locations of the given provider.
   */
  public TLspLabelingAlgorithm(TLspLabelLocationProvider aLocationProvider) {
  }
}
