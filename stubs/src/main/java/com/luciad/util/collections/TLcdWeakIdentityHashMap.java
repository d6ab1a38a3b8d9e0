// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util.collections;

import java.util.WeakHashMap;

/**
 * A map that does not keep its keys alive: an entry goes away once its key is no longer used
 * elsewhere. Plain stand-in: keys are matched by {@code equals}, which is identity for keys that
 * do not override it (such as models).
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class TLcdWeakIdentityHashMap<K, V> extends WeakHashMap<K, V> {
}
