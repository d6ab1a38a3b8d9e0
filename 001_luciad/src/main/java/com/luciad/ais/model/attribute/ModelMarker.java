/*
 * Package-private interface with no members, usable only as a type tag.
 */
package com.luciad.ais.model.attribute;

interface ModelMarker {
}
