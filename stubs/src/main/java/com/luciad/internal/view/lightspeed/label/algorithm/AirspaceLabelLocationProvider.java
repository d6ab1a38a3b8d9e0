// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.view.lightspeed.label.algorithm;

import com.luciad.view.lightspeed.label.algorithm.TLspLabelLocationProvider;

/**
 * Label locations for airspaces: the label sits inside the area, at its centre.
 */
public class AirspaceLabelLocationProvider extends TLspLabelLocationProvider {

  /**
   * Creates a provider with the single location CENTER and no gap.
   */
  public AirspaceLabelLocationProvider() {
    super(0, Location.CENTER);
  }
}
