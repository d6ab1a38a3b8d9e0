package com.luciad.ais.model.procedure;

/**
 * Marker interface used within the procedure model.
 */

public interface LegTag {

}
