package com.luciad.internal.aviation.style.paint;

/**
 * A callback used to get variable values during label generation.
 */
public interface ValueResolver<T> {

  /**
   * Returns the value for a given identifier.
   * @param aIdentifier The identifier for the variable.
   * @param aObjectToRepresent The object for which a representation is asked.
   * @return The value or <code>null</code>.
   */
  public Object resolve( T aIdentifier, Object aObjectToRepresent );
}
