package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for objects of type Glide Path.
 */
public class TLcdGlidePathModelDescriptor extends TLcdHashedFeaturedModelDescriptor {
  /**
   * Instantiates a new model descriptor for glidepath objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aFeatureNames feature names
   * @param aFeatureClasses feature classes
   */
  @Deprecated
  public TLcdGlidePathModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                      String[] aFeatureNames, Class[] aFeatureClasses) {
    // Names and classes are handed unchanged to the hashed featured descriptor; this class adds no
    // state of its own.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Instantiates a new model descriptor for glidepath objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aDataType the data type of glidepath objects
   */
  public TLcdGlidePathModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                      TLcdDataType aDataType) {
    // Preferred form: the feature layout comes from the given data type instead of separate name
    // and class arrays.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
