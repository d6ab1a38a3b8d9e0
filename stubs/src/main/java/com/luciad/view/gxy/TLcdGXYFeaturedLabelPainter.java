// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.ILcdFeatured;

/**
 * A label painter for featured objects ({@link ILcdFeatured}): each label line is one feature of
 * the object.
 */
public class TLcdGXYFeaturedLabelPainter extends TLcdGXYLabelPainter {

  private int[] fFeatureIndices = new int[0];

  /**
   * Sets the indices of the features that make the label lines.
   */
  public void setFeatureIndices(int[] aFeatureIndices) {
    fFeatureIndices = aFeatureIndices.clone();
  }

  @Override
  protected String[] retrieveLabels(int aMode, ILcdGXYContext aGXYContext) {
    if (fFeatureIndices.length == 0 || !(getObject() instanceof ILcdFeatured)) {
      return super.retrieveLabels(aMode, aGXYContext);
    }
    ILcdFeatured featured = (ILcdFeatured) getObject();
    String[] labels = new String[fFeatureIndices.length];
    for (int i = 0; i < fFeatureIndices.length; i++) {
      Object value = featured.getFeature(fFeatureIndices[i]);
      labels[i] = value == null ? "" : value.toString();
    }
    return labels;
  }
}
