package com.luciad.ais.model.util;

/**
 * Map all names for features in an AIS file with the respective class.
 * Each feature in an AIS file is associated with String, which indicates the feature it is.
 * This String has to be a unique String of your choice and it has to be the same String for each feature of the same type.
 * It specifies the exact class that has to be created for the given feature.
 */
public interface ILcdFeatureClassMapper {
  /**
   * Register the given type of feature as a String with the given class.
   *
   * @param aFeatureName  String describing the given feature.
   * @param aFeatureClass The class, which will correspond to the feature.
   *
   * @throws IllegalArgumentException the feature name is not unique for this mapper.
   */
  void register(String aFeatureName, Class aFeatureClass) throws IllegalArgumentException;

  /**
   * Returns the Class belonging to the given feature name. If the feature name has not been registered
   * with this object prior to calling this method, an IllegalArgumentException is thrown
   *
   * @param aFeatureName the feature name to return the class for.
   *
   * @return the class associated with the given feature name
   *
   * @throws IllegalArgumentException the feature name has not been registered within this mapper
   */
  Class getFeatureClass(String aFeatureName) throws IllegalArgumentException;
}
