package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for objects of type ILS DME.
 */
public class TLcdILSDMEModelDescriptor extends TLcdHashedFeaturedModelDescriptor {
  /**
   * Instantiates a new model descriptor for ILS DME objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aFeatureNames feature names
   * @param aFeatureClasses feature classes
   */
  @Deprecated
  public TLcdILSDMEModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                   String[] aFeatureNames, Class[] aFeatureClasses) {
    // Passed unchanged to the hashed featured descriptor; kept for the name-and-class form.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Feature layout comes from the given data type; this class adds no state.
   */
  public TLcdILSDMEModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
