package com.luciad.ais.model.attribute;

/**
 * This class provides an interface by which feature classes can be registered and later
 * accessed by name.
 * <p/>
 *
 */
public interface FeatureClassRegistry {

  /**
   * Registers a new FeatureClass by name.
   *
   * @param aFeatureName         the unique name of the feature class
   * @param aFeatureClass        the FeatureClass by which the feature is to be identified.
   * @throws IllegalArgumentException if the name is already in use or if either argument is null.
   */
  void registerFeature(String aFeatureName, Class aFeatureClass) throws IllegalArgumentException;

  /**
   * Returns the FeatureClass for a given unique name if such a mapping exists.
   *
   * @param aFeatureName the name of the FeatureClass to be resolved
   * @return the corresponding FeatureClass that defines the name
   * @throws IllegalArgumentException if the name of the FeatureClass is not in use.
   */
  Class getFeatureClass(String aFeatureName) throws IllegalArgumentException;
}
