package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for refueling airspace models.
 */
public class TLcdRefuelingAirspaceModelDescriptor extends TLcdHashedFeaturedModelDescriptor {
  /**
   *
   * @param aSourceName     the model source name. This name must be a valid filename, as it might be used
   *                        for creating a temporary file.
   * @param aTypeName       the type name
   * @param aDisplayName    the display name
   * @param aFeatureNames   the names of the derived features.
   * @param aFeatureClasses the classes of the derived features.
   * @deprecated replaced by {@link #TLcdRefuelingAirspaceModelDescriptor(String, String, String, TLcdDataType)}
   */
  @Deprecated
  public TLcdRefuelingAirspaceModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // The features come from the two arrays rather than from a data type, so they are fixed here
    // and not derived from any AIS type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a new refueling airspace model descriptor.
   *
   * @param aSourceName  The model source name. This name must be a valid filename, as it might be used
   *                     for creating a temporary file.
   * @param aTypeName    The type name.
   * @param aDisplayName The display name.
   * @param aDataType    The data type represented by this model.
   */
  public TLcdRefuelingAirspaceModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // The features are described by aDataType, so no separate name or class arrays are needed. Use
    // this form for new code.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
