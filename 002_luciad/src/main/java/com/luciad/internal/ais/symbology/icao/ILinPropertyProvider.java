package com.luciad.internal.ais.symbology.icao;

/**
 * All objects from which property stamps receive data must implement this interface.
 */
public interface ILinPropertyProvider<T> {

  /**
   * Returns a property using an identifier
   *
   * @param aPropertyIdentifier An identifier of the property
   * @param aObject The object of which the property must be retrieved
   * @return A property of the given object
   */
  public Object getProperty(T aPropertyIdentifier, Object aObject);

}
