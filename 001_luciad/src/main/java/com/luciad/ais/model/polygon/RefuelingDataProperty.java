/*
 * Adds no behaviour of its own. Both constructors pass their arguments unchanged to
 * DataModelElement: one takes display names and Java classes, the other a TLcdDataType.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * A named data model element with a short description and a description.
 */
public class RefuelingDataProperty extends DataModelElement {
  /**
   * This deprecated form describes the values with display names and classes instead of a data
   * type.
   */
  @Deprecated
  public RefuelingDataProperty(String aName, String aShortDescription,
                               String aDescription, String [] aDisplayNames, Class [] aTypes) {
    super(aName, aShortDescription, aDescription, aDisplayNames, aTypes);
  }

  public RefuelingDataProperty(String aName, String aShortDescription,
                               String aDescription, TLcdDataType aType) {
    super(aName, aShortDescription, aDescription, aType);
  }
}
