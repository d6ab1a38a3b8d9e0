package com.luciad.ais.model.ortca;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * <p>
 * A model descriptor for ORTCA models.
 * </p>
 */
public class TLcdOrtcaModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * @deprecated Use {@link #TLcdOrtcaModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
   */
  public TLcdOrtcaModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Deprecated form that describes features by parallel arrays of names and classes instead of a
    // data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  public TLcdOrtcaModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // Preferred form: features are described by the data type.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

}
