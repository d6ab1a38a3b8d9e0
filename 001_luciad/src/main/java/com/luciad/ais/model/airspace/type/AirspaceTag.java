package com.luciad.ais.model.airspace.type;

/**
 * Empty marker interface.
 *
 */
interface AirspaceTag {
}
