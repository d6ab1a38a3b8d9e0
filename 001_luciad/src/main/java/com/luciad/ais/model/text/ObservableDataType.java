/*
 * Extends i_2 with the same two constructor forms, one taking value names and value types and one
 * taking a data type, and adds an owner of type E that callers store and read back.
 */
package com.luciad.ais.model.text;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.E;

public class ObservableDataType extends i_2 {
  
  /**
   * Package-private, so classes in this package can also reach it directly; it stays null until
   * setOwner is called.
   */
  E owner;

  /**
   * Note: this constructor has been deprecated, use {@link ObservableDataType#ObservableDataType(String, String, String, TLcdDataType)} instead
   */
  @Deprecated
  public ObservableDataType(String aName, String aAlias, String aDescription,
                            String[] aValueNames, Class[] aValueTypes) {
    super(aName, aAlias, aDescription, aValueNames, aValueTypes);
  }

  public ObservableDataType(String aName, String aAlias, String aDescription,
                            TLcdDataType aDataType) {
    super(aName, aAlias, aDescription, aDataType);
  }

  public void setOwner(E owner) {
    this.owner = owner;
  }

  public E getOwner() {
    return owner;
  }
}
