// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm.discrete;

import com.luciad.view.lightspeed.label.algorithm.ILspLabelingAlgorithm;
import com.luciad.view.lightspeed.label.algorithm.TLspLabelLocationProvider;

/**
 * Places a label at the first free one of the candidate locations of its location provider.
 */
public class TLspLabelingAlgorithm implements ILspLabelingAlgorithm {

  private final TLspLabelLocationProvider fLocationProvider;

  /**
   * Creates an algorithm that tries the locations of the given provider.
   */
  public TLspLabelingAlgorithm(TLspLabelLocationProvider aLocationProvider) {
    fLocationProvider = aLocationProvider;
  }

  /**
   * Returns the provider of the candidate locations.
   */
  public TLspLabelLocationProvider getLocationProvider() {
    return fLocationProvider;
  }
}
