// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An object that exposes an ordered, indexed list of features (values).
 */
public interface ILcdFeatured {

  /**
   * Returns the number of features of this object.
   */
  int getFeatureCount();

  /**
   * Returns the feature at the given index.
   */
  Object getFeature(int aIndex) throws IndexOutOfBoundsException;

  /**
   * Sets the feature at the given index.
   */
  void setFeature(int aIndex, Object aFeature) throws IllegalArgumentException;

  /**
   * Tells whether the feature at the given index can be set.
   */
  boolean canSetFeature(int aIndex);
}
