package com.luciad.ais.collections;

/**
 * An integer collection.
 */
interface IntCollection {
}
