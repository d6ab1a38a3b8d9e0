package com.luciad.ais.model.navaid;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

/**
 * A data property of a navaid.
 */
public class NavaidDataProperty extends i_2 {

  /**
   * Creates a new navaid data property.
   * @param aID the ID
   * @param aName the name
   * @param aDescription the description
   * @param aAttributeNames the attribute names
   * @param aAttributeClasses the attribute classes
   */
  @Deprecated
  public NavaidDataProperty(String aID, String aName, String aDescription, String[] aAttributeNames, Class[] aAttributeClasses) {
    // All five arguments go unchanged to the superclass. The data-type constructor is the
    // non-deprecated form.
    super(aID, aName, aDescription, aAttributeNames, aAttributeClasses);
  }

  /**
   * Creates a new navaid data property.
   * @param aID the ID
   * @param aName the name
   * @param aDescription the description
   * @param aAttributes the attributes
   */
  @Deprecated
  public NavaidDataProperty(String aID, String aName, String aDescription, com.luciad.util.E aAttributes) {
    // Deprecated like the array form; the attributes object is passed on unchanged.
    super(aID, aName, aDescription, aAttributes);
  }

  /**
   * Creates a new navaid data property.
   * @param aID the ID
   * @param aName the name
   * @param aDescription the description
   * @param aAttributes the data type
   */
  public NavaidDataProperty(String aID, String aName, String aDescription, TLcdDataType aAttributes) {
    // This is the only non-deprecated constructor, describing the attributes by a data type.
    super(aID, aName, aDescription, aAttributes);
  }

}
