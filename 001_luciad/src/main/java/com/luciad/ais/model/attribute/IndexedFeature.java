package com.luciad.ais.model.attribute;

import com.luciad.util.Featured;

/**
 * This interface describes an instance of data whose features are accessed by index,
 * one of which can serve as its label.
 */
public interface IndexedFeature extends Featured {

  /**
   * Specifies a label index, which designates the index at which a feature is
   * to be used as the label, if one is used, for this instance.
   *
   * @param aIndex the new label index of this feature
   */
  void setLabelIndex(int aIndex);

  /**
   * Returns the label index of this feature.
   *
   * @return the label index of this feature
   */
  int getLabelIndex();

  /**
   * Returns the feature at the label index as a string.
   *
   * @return the label derived from the {@link #getLabelIndex() label index}
   */
  String getLabel();
}
