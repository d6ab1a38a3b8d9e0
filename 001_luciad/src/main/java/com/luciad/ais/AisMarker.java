/*
 * Declares an empty package-private interface with no members at all.
 */
package com.luciad.ais;

interface AisMarker {
}
