package com.luciad.ais.model.data;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * Data model element describing an AIS type.
 */
public class AisPropertyDefinition extends DataModelElement {

  /**
   * @deprecated use the constructor that takes a data type instead
   */
  @Deprecated
  public AisPropertyDefinition(String aName, String aNamespace, String aLabel, String[] aAttrNames, Class[] aAttrClasses) {
    super(aName, aNamespace, aLabel, aAttrNames, aAttrClasses);
  }

  /**
   * Describes the element through a parent data type instead of parallel arrays of attribute names
   * and classes.
   */
  public AisPropertyDefinition(String aName, String aNamespace, String aLabel, TLcdDataType aParentType) {
    super(aName, aNamespace, aLabel, aParentType);
  }
}
