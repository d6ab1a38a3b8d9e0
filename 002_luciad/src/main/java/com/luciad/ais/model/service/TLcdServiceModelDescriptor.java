package com.luciad.ais.model.service;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for service models. Both constructors only pass their arguments on to
 * TLcdHashedFeaturedModelDescriptor.
 */
public class TLcdServiceModelDescriptor
    extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Constructs a new TLcdServiceModelDescriptor.
   *
   * @param aSourceName    the source name for the service model.
   * @param aTypeName      the type name for the service model.
   * @param aDisplayName   the display name for the service model.
   * @param aFeatureNames  the feature names for the service model.
   * @param aFeatureClasses    the feature classes for the service model.
   * @deprecated Replaced by {@link #TLcdServiceModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)}.
   */
  @Deprecated
  public TLcdServiceModelDescriptor(String aSourceName, String aTypeName,
                                    String aDisplayName, String[] aFeatureNames,
                                    Class[] aFeatureClasses) {
    // Describes features with name and class arrays instead of a data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Constructs a new TLcdServiceModelDescriptor based on the given data type.
   *
   * @param aSourceName   the source name for the service model.
   * @param aTypeName     the type name for the service model.
   * @param aDisplayName  the display name for the service model.
   * @param aDataType     the data type of the service model.
   */
  public TLcdServiceModelDescriptor(String aSourceName,
                                    String aTypeName,
                                    String aDisplayName,
                                    TLcdDataType aDataType) {
    // Features are described by the given data type.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
