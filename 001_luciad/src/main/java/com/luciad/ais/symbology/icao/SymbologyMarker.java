/*
 * Declares an empty package-private marker interface with no members.
 */
package com.luciad.ais.symbology.icao;

interface SymbologyMarker {
}
