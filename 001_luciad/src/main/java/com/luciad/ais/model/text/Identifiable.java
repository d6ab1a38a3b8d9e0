package com.luciad.ais.model.text;

/**
 * Package-private marker interface.
 */
interface Identifiable {

}
