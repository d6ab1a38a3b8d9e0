package com.luciad.ais.model.route;

/**
 * Adds only the identifier property name constant to AirwayVisitor.
 */
public interface IdentifiedItem extends AirwayVisitor {
  /**
   * Name of the identifier property.
   */
  String IDENTIFIER = "Identifier";
}
