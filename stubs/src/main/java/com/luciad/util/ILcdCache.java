// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An object that keeps a cache of values by key, for use by the code that works on it.
 */
public interface ILcdCache {

  /**
   * Stores a value under the given key.
   */
  void insertIntoCache(Object aKey, Object aObject);

  /**
   * Returns the value stored under the given key, or null.
   */
  Object getCachedObject(Object aKey);

  /**
   * Removes and returns the value stored under the given key, or null.
   */
  Object removeCachedObject(Object aKey);

  /**
   * Removes all cached values.
   */
  void clearCache();
}
