/*
 * Describes a model of helipads: each constructor passes its arguments unchanged to
 * TLcdHashedFeaturedModelDescriptor, either as feature names with matching classes or as one data
 * type for the helipad objects.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor which represents Aeronautical Helipads.
 * <p/>
 */
public class TLcdHelipadModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * @deprecated Use {@link #TLcdHelipadModelDescriptor(String, String, String, TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdHelipadModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Preferred form, where the helipad data type takes the place of the parallel name and class
   * arrays.
   */
  public TLcdHelipadModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aHelipadType) {
    super(aSourceName, aTypeName, aDisplayName, aHelipadType);
  }
}
