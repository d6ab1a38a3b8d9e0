package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for objects of type Marker.
 */
public class TLcdMarkerModelDescriptor extends TLcdHashedFeaturedModelDescriptor {
  /**
   * Instantiates a new model descriptor for Marker objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aFeatureNames feature names
   * @param aFeatureClasses feature classes
   */
  @Deprecated
  public TLcdMarkerModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                             String[] aFeatureNames, Class[] aFeatureClasses) {
    // Passed unchanged to the hashed featured descriptor; this class adds no state.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Instantiates a new model descriptor for Marker objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aDataType the data type of marker objects
   */
  public TLcdMarkerModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // Preferred form: the feature layout comes from the data type rather than separate name and
    // class arrays.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
