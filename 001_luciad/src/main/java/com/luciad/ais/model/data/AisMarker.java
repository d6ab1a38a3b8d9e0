/*
 * Public interface without members, so any class can implement it as a tag.
 */
package com.luciad.ais.model.data;

public interface AisMarker {
}
