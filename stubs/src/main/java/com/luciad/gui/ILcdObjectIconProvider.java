// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.gui;

/**
 * Provides the icon that represents an object.
 */
public interface ILcdObjectIconProvider {

  /**
   * Returns the icon for the given object.
   *
   * @param aObject the object to represent
   * @return the icon for the object
   * @throws IllegalArgumentException when no icon can be given for the object
   */
  ILcdIcon getIcon(Object aObject) throws IllegalArgumentException;
}
