package com.luciad.ais.model.procedure;

/**
 * Marker interface for objects within the procedure model.
 *
 * @see Procedure
 */

interface Marker {

}
