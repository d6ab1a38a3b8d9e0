/*
 * Combines Routable and SegmentList into one interface with no members of its own.
 */
package com.luciad.ais.model.route;

public interface RoutableSegmentList extends Routable, SegmentList {
}
