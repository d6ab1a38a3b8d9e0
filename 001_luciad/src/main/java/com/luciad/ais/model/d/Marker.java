/*
 * Declares an empty, package-private interface that has no members at all.
 */
package com.luciad.ais.model.d;

interface Marker {}
