// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An object that caches derived state; its callers here only declare it.
 */
public interface ILcdInvalidateable {
}
