/*
 * Describes a model of heliports: both constructors pass their arguments unchanged to
 * TLcdHashedFeaturedModelDescriptor, one with parallel feature name and class arrays, the other
 * with one data type.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor which represents the Aeronautical Heliport.
 */
public class TLcdHeliportModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * @deprecated Use {@link #TLcdHeliportModelDescriptor(String, String, String, TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdHeliportModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Preferred form, taking the heliport data type in place of the two arrays.
   */
  public TLcdHeliportModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

}
