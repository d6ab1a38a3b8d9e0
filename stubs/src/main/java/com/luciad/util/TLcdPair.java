// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An immutable pair of a key and a value.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class TLcdPair<K, V> {

  private final K fKey;
  private final V fValue;

  /**
   * Creates a pair.
   */
  public TLcdPair(K aKey, V aValue) {
    fKey = aKey;
    fValue = aValue;
  }

  /**
   * Returns the key.
   */
  public K getKey() {
    return fKey;
  }

  /**
   * Returns the value.
   */
  public V getValue() {
    return fValue;
  }
}
