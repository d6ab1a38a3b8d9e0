package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * A ILcdDataModelDescriptor which provides a number of features and typenames for Special Use Airspaces.
 */
public class TLcdSpecialUseAirspaceModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Creates a new TLcdSpecialUseAirspaceModelDescriptor.
   *
   * @param aSourceName     the source name
   * @param aTypeName       the name of this data model
   * @param aDisplayName    the display name of this data model
   * @param aFeatureNames   the names of the special features
   * @param aFeatureClasses the types of the special features
   * @deprecated Use constructor form TLcdSpecialUseAirspaceModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) instead.
   */
  @Deprecated
  public TLcdSpecialUseAirspaceModelDescriptor( String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses ) {
    // aFeatureNames and aFeatureClasses are passed on unchanged; entries at the same index
    // describe one feature.
    super( aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses );
  }

  /**
   * Creates a new TLcdSpecialUseAirspaceModelDescriptor.
   *
   * @param aSourceName  the source name
   * @param aTypeName the name of the modeldescriptor
   * @param aDisplayName the display name
   * @param aDataType the data type
   */
  public TLcdSpecialUseAirspaceModelDescriptor( String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType ) {
    // Preferred form: feature names and types come from aDataType instead of separate arrays.
    super( aSourceName, aTypeName, aDisplayName, aDataType );
  }

}
