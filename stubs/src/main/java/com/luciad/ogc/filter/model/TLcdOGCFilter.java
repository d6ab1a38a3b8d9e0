// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.filter.model;

import com.luciad.internal.ogc.filter.model.TLinOGCNode;

/**
 * An OGC filter: the contents of an {@code ogc:Filter} element, that is one condition such as
 * {@code PropertyIsEqualTo}, {@code And}, {@code Or} or {@code Not}.
 */
public class TLcdOGCFilter {

  private final TLinOGCNode fCondition;

  /**
   * Creates a filter with the given condition.
   */
  public TLcdOGCFilter(TLinOGCNode aCondition) {
    fCondition = aCondition;
  }

  /**
   * Returns the condition of this filter.
   */
  public TLinOGCNode getCondition() {
    return fCondition;
  }
}
