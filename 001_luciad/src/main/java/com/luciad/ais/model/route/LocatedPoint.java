/*
 * Combines PointItem and Located into one interface with no members of its own.
 */
package com.luciad.ais.model.route;

public interface LocatedPoint extends PointItem, Located {
}
