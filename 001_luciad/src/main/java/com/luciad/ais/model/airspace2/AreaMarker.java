/*
 * Package-private interface with no members; implementing it only tags a type.
 */
package com.luciad.ais.model.airspace2;

 interface AreaMarker {
}
