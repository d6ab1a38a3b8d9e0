package com.luciad.ais.model.codes;

/**
 * Marker interface.
 */
interface ProcedureMarker {
// nothing here
}
