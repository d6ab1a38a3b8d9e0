package com.luciad.ais.model.route;

/**
 * Visitor for airway elements.
 */
public interface AirwayVisitor {

}
