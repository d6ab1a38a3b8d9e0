package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * <p>A specialized model descriptor class tailored for airspace models. It
 * provides virtually the same functionality as
 * <code>TLcdHashedFeaturedModelDescriptor</code> for ease of use, but it also
 * describes the proper generic type of this model.</p>
 */
public class TLcdAirspaceModelDescriptor
    extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Creates a new <code>TLcdAirspaceModelDescriptor</code> instance.
   * @param aSourceName the source name that this model descriptor will describe.
   * @param aTypeName the type name for this model descriptor.
   * @param aDisplayName the displayable name of this model descriptor for use in graphical user interfaces.
   * @param aFeatureNames a string array containing the feature names of the feature set described
   * by this model descriptor.
   * @param aFeatureClasses an array of classes for the features included in the list of feature names.
   * @see TLcdHashedFeaturedModelDescriptor
   * @deprecated use {@link #TLcdAirspaceModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdAirspaceModelDescriptor(String aSourceName, String aTypeName,
                                     String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Features are described by two parallel arrays: each entry of aFeatureClasses gives the class
    // of the feature at the same index in aFeatureNames.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Create a new model descriptor.
   *
   * @param aSourceName The source name for this model descriptor
   * @param aTypeName   The name of the AISDataType that will be modeled
   * @param aDisplayName The display name "for use in graphical user interfaces"
   * @param aType The AISDataType associated with this model descriptor.
   */
  public TLcdAirspaceModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aType) {
    // Here the data type describes the features, so no name or class arrays are needed.
    super(aSourceName, aTypeName, aDisplayName, aType);
  }
}
