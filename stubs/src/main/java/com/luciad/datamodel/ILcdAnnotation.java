// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

/**
 * Marker for annotations that can be attached to data models and data types.
 */
public interface ILcdAnnotation {
}
