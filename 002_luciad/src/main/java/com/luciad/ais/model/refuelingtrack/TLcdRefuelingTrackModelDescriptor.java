package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * Model descriptor for refueling track models.
 */
public class TLcdRefuelingTrackModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * This is package-private and held apart from this descriptor's own features. It stays null
   * until setRefuelingPointDescriptor is called.
   */
  ILcdFeaturedDescriptor refuelingPointDescriptor;

  /**
   *
   * @param aSourceName     the model source name. This name must be a valid filename, as it might be used
   *                        for creating a temporary file.
   * @param aTypeName       the type name
   * @param aDisplayName    the display name
   * @param aFeatureNames   the names of the derived features.
   * @param aFeatureClasses the classes of the derived features.
   * @deprecated replaced by {@link #TLcdRefuelingTrackModelDescriptor(String, String, String, TLcdDataType)}
   */
  @Deprecated
  public TLcdRefuelingTrackModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // The features come from the two arrays rather than from a data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a new refueling track model descriptor.
   *
   * @param aSourceName  The model source name. This name must be a valid filename, as it might be used
   *                     for creating a temporary file.
   * @param aTypeName    The type name.
   * @param aDisplayName The display name.
   * @param aDataType    The data type represented by this model.
   */
  public TLcdRefuelingTrackModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // The features are described by aDataType. Use this form for new code.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

  /**
   * The value is not checked; passing null clears the stored descriptor.
   */
  public void setRefuelingPointDescriptor(ILcdFeaturedDescriptor aRefuelingPointDescriptor) {
    refuelingPointDescriptor = aRefuelingPointDescriptor;
  }

  public ILcdFeaturedDescriptor getRefuelingPointDescriptor() {
    return refuelingPointDescriptor;
  }

}
