package com.luciad.ais.model.polygon;

/**
 * Marker interface.
 */
public interface RefuelingNode {
  // Nothing here...
}
