/*
 * Declares an empty package-private interface with no members.
 */
package com.luciad.ais.route;

interface LegTag {
}
