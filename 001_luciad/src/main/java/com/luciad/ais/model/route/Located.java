/*
 * Declares an empty subtype of AirwayPoint that adds no members.
 */
package com.luciad.ais.model.route;

public interface Located extends AirwayPoint {
}
