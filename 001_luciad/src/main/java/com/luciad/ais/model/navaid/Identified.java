package com.luciad.ais.model.navaid;

/**
 * Models the navaid's IDENTIFIER and NAME.
 */
public interface Identified {

  /**
   * The name of the IDENTIFIER property.
   */
  public static final String IDENTIFIER = "Identifier";

  /**
   * The name of the NAME property.
   */
  public static final String NAME = "Name";



}
