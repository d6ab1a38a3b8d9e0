// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.painter.label;

/**
 * Paints the labels of a layer.
 */
public class TLspLabelPainter {

  private boolean fOverlayLabels;

  /**
   * Sets whether labels may overlap other labels and objects; false by default.
   */
  public void setOverlayLabels(boolean aOverlayLabels) {
    fOverlayLabels = aOverlayLabels;
  }

  /**
   * Returns whether labels may overlap other labels and objects.
   */
  public boolean isOverlayLabels() {
    return fOverlayLabels;
  }
}
