package com.luciad.ais.model.navaid.type;

/**
 * Marker interface.
 */
interface Typed {

}
