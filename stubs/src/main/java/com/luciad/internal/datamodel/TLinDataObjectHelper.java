// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.datamodel;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;

/**
 * Helpers for data object implementations: access by property name, and property checks.
 */
public final class TLinDataObjectHelper {

  private TLinDataObjectHelper() {
  }

  /**
   * Returns the value of the property with the given name of the object's type.
   *
   * @throws IllegalArgumentException if the object's type has no such property
   */
  public static Object getValue(ILcdDataObject aObject, String aPropertyName) {
    return aObject.getValue(getProperty(aObject, aPropertyName));
  }

  /**
   * Sets the value of the property with the given name of the object's type.
   *
   * @throws IllegalArgumentException if the object's type has no such property
   */
  public static void setValue(ILcdDataObject aObject, String aPropertyName, Object aValue) {
    aObject.setValue(getProperty(aObject, aPropertyName), aValue);
  }

  /**
   * Tells whether the property with the given name of the object's type has a value.
   *
   * @throws IllegalArgumentException if the object's type has no such property
   */
  public static boolean hasValue(ILcdDataObject aObject, String aPropertyName) {
    return aObject.hasValue(getProperty(aObject, aPropertyName));
  }

  /**
   * Returns the property with the given name of the object's type.
   *
   * @throws IllegalArgumentException if there is none
   */
  public static TLcdDataProperty getProperty(ILcdDataObject aObject, String aPropertyName) {
    TLcdDataType type = aObject.getDataType();
    TLcdDataProperty property = type.getProperty(aPropertyName);
    if (property == null) {
      throw new IllegalArgumentException("Type " + type + " has no property " + aPropertyName);
    }
    return property;
  }

  /**
   * Checks that the given property is one of the properties of the object's type.
   *
   * @throws IllegalArgumentException if it is not
   */
  public static void validateProperty(ILcdDataObject aObject, TLcdDataProperty aProperty) {
    TLcdDataType type = aObject.getDataType();
    if (aProperty == null) {
      throw new IllegalArgumentException("No property given for an object of type " + type);
    }
    int index = aProperty.getIndex();
    if (index >= type.getProperties().size() || type.getProperties().get(index) != aProperty) {
      throw new IllegalArgumentException("Property " + aProperty + " is not a property of type " + type);
    }
  }

  /**
   * Turns a text into a property name: every character that cannot be part of a Java identifier
   * becomes '_', and a leading digit gets a '_' in front.
   */
  public static String escape(String aName) {
    StringBuilder result = new StringBuilder(aName.length() + 1);
    if (aName.isEmpty() || !Character.isJavaIdentifierStart(aName.charAt(0))
                           && Character.isJavaIdentifierPart(aName.charAt(0))) {
      result.append('_');
    }
    for (int i = 0; i < aName.length(); i++) {
      char c = aName.charAt(i);
      result.append(Character.isJavaIdentifierPart(c) && c != '$' ? c : '_');
    }
    return result.toString();
  }
}
