/*
 * The three set operations that GeometryOperations dispatches to JTS.
 */
package com.luciad.internal.airspace.geometry;

enum BooleanOperation {
  Union,
  Intersection,
  Difference
}
