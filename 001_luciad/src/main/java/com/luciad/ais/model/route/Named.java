/*
 * Declares an empty public subtype of AirwayVisitor with no added members.
 */
package com.luciad.ais.model.route;

public interface Named extends AirwayVisitor {
}
