/*
 * Describes an aerodrome data model element by extending DataModelElement and adding one
 * ValueHandler slot, which setHandler writes and getHandler reads.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ValueHandler;

public class AerodromePropertyDescriptor extends DataModelElement {

  /**
   * Null until setHandler is called.
   */
  private ValueHandler handler;

  /**
   * @deprecated use the other constructor
   */
  @Deprecated
  public AerodromePropertyDescriptor(String aName, String aDescription, String anInfo, String[] aFields, Class[] aFieldTypes) {
    super(aName, aDescription, anInfo, aFields, aFieldTypes);
  }

  /**
   * Builds the element from a TLcdDataType instead of parallel field-name and field-class arrays.
   */
  public AerodromePropertyDescriptor(String aName, String aLabel, String aDescription, TLcdDataType aType) {
    super(aName, aLabel, aDescription, aType);
  }

  public void setHandler(ValueHandler aHandler) {
    handler = aHandler;
  }

  public ValueHandler getHandler() {
    return handler;
  }
}
