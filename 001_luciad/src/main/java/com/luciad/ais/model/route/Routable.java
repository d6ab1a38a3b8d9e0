/*
 * Declares an empty subtype of AirwaySegmentData that adds no members.
 */
package com.luciad.ais.model.route;

public interface Routable extends AirwaySegmentData {
}
