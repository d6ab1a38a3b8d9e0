package com.luciad.ais.model.util;

import java.util.Hashtable;

/**
 * <p>{@link TLcdFeatureClassMapper} stores the correspondence between a feature and the class associated with it.</p>
 * <h4>Feature Class Mapper</h4>
 * <p>A {@link TLcdFeatureClassMapper} maps all names for features in an AIS file with the respective class.</p>
 * <p>Each feature in an AIS file is associated with String, which indicates the feature it is.
 * This String has to be a unique String of your choice and it has to be the same String for each feature of the same type.
 * It specifies the exact class that has to be created for the given feature.</p>
 * <h4>TLcdFeatureClassMapper</h4>
 * <p>Create a new {@link TLcdFeatureClassMapper}:</p>
 * <pre>
 * ILcdFeatureClassMapper  featureClassMapper  =  new TLcdFeatureClassMapper();
 * </pre>
 * <p>Register the given type of feature as a String with the given class:</p>
 * <pre>
 * featureClassMapper.register(TLcdAISFeatureTypes.DATE_TIME_TYPE,  TLcdAISDateTime.class);
 * </pre>
 *
 * @see ILcdFeatureClassMapper
 */
public class TLcdFeatureClassMapper implements ILcdFeatureClassMapper {
  /**
   * Keys are feature names and values are the registered classes. Hashtable rejects null keys and
   * values, which register checks for up front.
   */
  private Hashtable featureClasses = new Hashtable();

  /**
   * Register the given type of feature as a String with the given class.
   *
   * @param aFeatureName  String describing the given feature.
   * @param aFeatureClass The class, which will correspond to the feature.
   *
   * @throws IllegalArgumentException the feature name is not unique for this mapper.
   */
  public void register(String aFeatureName, Class aFeatureClass) throws IllegalArgumentException {
    // Null is rejected here with a clear message, before the Hashtable would throw
    // NullPointerException instead.
    if (aFeatureClass == null || aFeatureName == null) {
      throw new IllegalArgumentException(
          "Both aFeatureName and aFeatureClass must not be null.");
    }
    // Names are never overwritten: registering the same name twice fails, and the exception
    // message is just the name.
    if (featureClasses.containsKey(aFeatureName)) {
      throw new IllegalArgumentException(aFeatureName);
    }
    featureClasses.put(aFeatureName, aFeatureClass);
  }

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
  public Class getFeatureClass(String aFeatureName) throws IllegalArgumentException {
    Class feature_class = (Class) featureClasses.get(aFeatureName);
    // Hashtable.get returns null for an unknown name, so null means not registered. A null name
    // throws NullPointerException from Hashtable instead.
    if (feature_class == null) {
      throw new IllegalArgumentException(aFeatureName);
    }
    return feature_class;
  }
}
