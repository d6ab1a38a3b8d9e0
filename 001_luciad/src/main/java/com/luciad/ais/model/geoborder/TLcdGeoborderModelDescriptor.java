package com.luciad.ais.model.geoborder;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

/**
 * A model element type whose features are given either by names and classes or by a data type.
 */
public class TLcdGeoborderModelDescriptor extends i_2 {

  /**
   * Features are given as two arrays, one of names and one of classes. The data-type constructor
   * replaces it.
   */
  @Deprecated
  public TLcdGeoborderModelDescriptor(String aName, String aDisplayName, String aDescription, String[] aFeatureNames,
               Class[] aFeatureClasses) {
    super(aName, aDisplayName, aDescription, aFeatureNames, aFeatureClasses);
  }

  public TLcdGeoborderModelDescriptor(String aName, String aDisplayName, String aDescription, TLcdDataType aDataType){
    super(aName, aDisplayName, aDescription, aDataType);
  }
}
