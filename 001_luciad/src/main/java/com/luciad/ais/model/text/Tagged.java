package com.luciad.ais.model.text;

/**
 * Marker interface.
 */
public interface Tagged {
}
