// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * Describes the features of featured objects: their count, names and classes, by index.
 */
public interface ILcdFeaturedDescriptor {

  /**
   * Returns the number of features.
   */
  int getFeatureCount();

  /**
   * Returns the name of the feature at the given index.
   */
  String getFeatureName(int aIndex);

  /**
   * Returns the index of the feature with the given name, or -1.
   */
  int getFeatureIndex(String aName);

  /**
   * Returns the class of the values of the feature at the given index.
   */
  Class getFeatureClass(int aIndex);
}
