// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.evaluator;

/**
 * Retrieves one property, named by an XPath, from the objects a filter is evaluated on.
 */
public interface ILcdPropertyRetriever {

  /**
   * Returns the property's value for the given object, or null when it has none.
   */
  Object retrieveProperty(Object aObject);

  /**
   * Returns the class of the values this retriever returns.
   */
  Class<?> getPropertyClass();
}
