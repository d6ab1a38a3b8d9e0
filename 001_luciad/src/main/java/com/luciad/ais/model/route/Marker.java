/*
 * Declares a package-private marker interface with no members.
 */
package com.luciad.ais.model.route;

interface Marker {
}
