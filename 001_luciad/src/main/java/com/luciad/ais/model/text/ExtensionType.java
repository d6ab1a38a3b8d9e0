package com.luciad.ais.model.text;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

/**
 * ExtensionType describes the features of an extension.
 */
public class ExtensionType extends i_2 {

  /**
   * Note: This constructor has been deprecated, use {@link ExtensionType#ExtensionType(String, String, String, TLcdDataType)} instead
   * Creates an instance with the given name, description,
   * value names, and value types.
   *
   * @param aName        The name.
   * @param aDescription The description.
   * @param aValueNames  The value names.
   * @param aValueTypes  The value types.
   */
  @Deprecated
  public ExtensionType(String aName, String aAlias, String aDescription,
                       String[] aValueNames, Class[] aValueTypes) {
    // All five arguments, including aAlias in second place, go to i_2 unchanged and in order.
    super(aName, aAlias, aDescription, aValueNames, aValueTypes);
  }

  /**
   * Creates an instance with the given name, description and
   * data type.
   *
   * @param aName        The name.
   * @param aDescription The description.
   * @param aDataType    The data type.
   */
  public ExtensionType(String aName, String aAlias, String aDescription,
                       TLcdDataType aDataType) {
    // Takes a TLcdDataType in place of the parallel value-name and value-type arrays and forwards
    // everything to i_2.
    super(aName, aAlias, aDescription, aDataType);
  }
}
