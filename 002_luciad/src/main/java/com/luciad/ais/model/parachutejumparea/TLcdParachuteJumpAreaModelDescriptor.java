package com.luciad.ais.model.parachutejumparea;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * <p>
 * A model descriptor for parachute jump area models.
 * </p>
 */
public class TLcdParachuteJumpAreaModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * @deprecated Use {@link #TLcdParachuteJumpAreaModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
   */
  public TLcdParachuteJumpAreaModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Deprecated form that describes features by parallel arrays of names and classes instead of a
    // data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  public TLcdParachuteJumpAreaModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // Preferred form: features are described by the data type.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }
}
