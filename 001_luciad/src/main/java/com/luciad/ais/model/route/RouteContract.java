/*
 * Joins SegmentList and Path into one interface that adds no members.
 */
package com.luciad.ais.model.route;

public interface RouteContract extends SegmentList, Path {
}
