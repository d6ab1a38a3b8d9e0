// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * A filter of objects whose outcome can change over time.
 */
public interface ILcdDynamicFilter {
}
