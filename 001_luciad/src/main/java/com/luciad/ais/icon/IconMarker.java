package com.luciad.ais.icon;

/**
 * Marker interface; it declares no members.
 */
interface IconMarker {
}
