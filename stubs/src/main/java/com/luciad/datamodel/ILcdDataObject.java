// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

/**
 * An object that has a data type and holds a value for each property of that type.
 */
public interface ILcdDataObject {

  /**
   * Returns the data type of this object.
   */
  TLcdDataType getDataType();

  /**
   * Returns the value of the given property of this object's type.
   */
  Object getValue(TLcdDataProperty aProperty);

  /**
   * Returns the value of the property with the given name.
   */
  Object getValue(String aPropertyName);

  /**
   * Sets the value of the given property of this object's type.
   */
  void setValue(TLcdDataProperty aProperty, Object aValue);

  /**
   * Sets the value of the property with the given name.
   */
  void setValue(String aPropertyName, Object aValue);

  /**
   * Tells whether the given property has a (non-null) value.
   */
  boolean hasValue(TLcdDataProperty aProperty);

  /**
   * Tells whether the property with the given name has a (non-null) value.
   */
  boolean hasValue(String aPropertyName);
}
