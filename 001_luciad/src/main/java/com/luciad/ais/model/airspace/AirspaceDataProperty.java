/*
 * An airspace flavour of DataModelElement that adds no state or behaviour. Both constructors pass
 * their arguments straight to the superclass: the deprecated one takes a string range and a class
 * array, the other takes a data type.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

public class AirspaceDataProperty
    extends DataModelElement {

  /**
   * Construct a new instance.
   *
   * @deprecated Replaced by {@link #AirspaceDataProperty(String, String, String, TLcdDataType)}
   */
  @Deprecated
  public AirspaceDataProperty(String aName,
                              String aDescription,
                              String aDefault,
                              String[] aRange,
                              Class[] aFLPReference) {
    super(aName, aDescription, aDefault, aRange, aFLPReference);
  }

  public AirspaceDataProperty(String aName,
                              String aDescription,
                              String aDefault,
                              TLcdDataType aFLPReference) {
    super(aName, aDescription, aDefault, aFLPReference);
  }

}
