package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for objects of type Localizer.
 */
public class TLcdLocalizerModelDescriptor extends TLcdHashedFeaturedModelDescriptor {
  /**
   * Instantiates a new model descriptor for Localizer objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aFeatureNames feature names
   * @param aFeatureClasses feature classes
   */
  @Deprecated
  public TLcdLocalizerModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                String[] aFeatureNames, Class[] aFeatureClasses) {
    // Passed unchanged to the hashed featured descriptor; this class adds no state.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  public TLcdLocalizerModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // Feature layout comes from the given data type instead of name and class arrays.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
