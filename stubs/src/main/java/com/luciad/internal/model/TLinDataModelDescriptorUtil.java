// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.model;

import com.luciad.datamodel.TLcdDataType;

import java.util.Collections;
import java.util.Set;

/**
 * Helpers for data model descriptors.
 */
public final class TLinDataModelDescriptorUtil {

  private TLinDataModelDescriptorUtil() {
  }

  /**
   * Returns an unmodifiable set holding only the given type.
   */
  public static Set<TLcdDataType> getSingletonSet(TLcdDataType aType) {
    return Collections.singleton(aType);
  }
}
