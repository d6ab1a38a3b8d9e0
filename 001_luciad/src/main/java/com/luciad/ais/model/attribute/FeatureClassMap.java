package com.luciad.ais.model.attribute;

import java.util.Hashtable;

/**
 * This class provides a simple Registry implementation.
 *
 */
public class FeatureClassMap implements FeatureClassRegistry {

  /**
   * Maps feature name to Class. Hashtable rejects null keys and values, and its methods are
   * synchronized.
   */
  private Hashtable featureClasses;

  public FeatureClassMap() {
    super();
    featureClasses = new Hashtable();
  }

  /**
   * Registers a new FeatureClass by name.
   *
   * @param aFeatureName         the unique name of the feature class
   * @param aFeatureClass        the FeatureClass by which the feature is to be identified.
   * @throws IllegalArgumentException if the name is already in use or if either argument is null.
   */
  public void registerFeature(String aFeatureName, Class aFeatureClass) throws IllegalArgumentException {
    if (aFeatureClass == null || aFeatureName == null) {
      throw new IllegalArgumentException("Both aFeatureName and aFeatureClass must not be null.");
    }
    // A name is registered once; registering it again, even with the same class, throws instead of
    // replacing.
    if (featureClasses.containsKey(aFeatureName)) {
      throw new IllegalArgumentException(aFeatureName);
    }
    featureClasses.put(aFeatureName, aFeatureClass);
  }

  /**
   * Returns the FeatureClass for a given unique name if such a mapping exists.
   *
   * @param aFeatureName the name of the FeatureClass to be resolved
   * @return the corresponding FeatureClass that defines the name
   * @throws IllegalArgumentException if the name of the FeatureClass is not in use.
   */
  public Class getFeatureClass(String aFeatureName) throws IllegalArgumentException {
    Class lClass = (Class) featureClasses.get(aFeatureName);
    // A null result means the name is unknown, since registerFeature never stores null.
    if (lClass == null) {
      throw new IllegalArgumentException(aFeatureName);
    }
    return lClass;
  }
}
