package com.luciad.ais.model.navaid;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

/**
 * A data property of a navaid data object.
 */
public class NamedDataProperty extends i_2 {

  /**
   * Creates a new data property.
   * @param aID the ID
   * @param aName the name
   * @param aDescription the description
   * @param aAttributeNames the attribute names
   * @param aAttributeClasses the attribute classes
   */
  @Deprecated
  public NamedDataProperty(String aID, String aName, String aDescription, String[] aAttributeNames, Class[] aAttributeClasses) {
    // All arguments go unchanged to the superclass; prefer the data-type constructor.
    super(aID, aName, aDescription, aAttributeNames, aAttributeClasses);
  }

  /**
   * Creates a new data property.
   * @param aID the ID
   * @param aName the name
   * @param aDescription the description
   * @param aAttributes the data type
   */
  public NamedDataProperty(String aID, String aName, String aDescription, TLcdDataType aAttributes) {
    // This is the only non-deprecated constructor, with the attributes described by a data type.
    super(aID, aName, aDescription, aAttributes);
  }

}
