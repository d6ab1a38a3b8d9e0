// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.evaluator;

import com.luciad.ogc.filter.model.TLcdOGCFilter;

/**
 * Evaluates OGC filters on objects.
 */
public interface ILcdOGCFilterEvaluator {

  /**
   * Tells whether an object passes a filter.
   *
   * @param aFilter the filter
   * @param aObject the object to test
   * @param aPropertyRetrieverProvider gives the values of the property names in the filter
   * @return true when the object passes
   * @throws IllegalArgumentException for an operator this evaluator does not support
   */
  boolean evaluate(TLcdOGCFilter aFilter, Object aObject, ILcdPropertyRetrieverProvider aPropertyRetrieverProvider);
}
