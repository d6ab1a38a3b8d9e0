package com.luciad.ais.model.navaid;

/**
 * An interface representing a feature that can be identified and named.
 */
public interface IdentifierNames {

  /**
   * These must equal the names IdentifierNameType registers, "Identifier" and "Name".
   */
  public static final String IDENTIFIER = "Identifier";
  public static final String NAME = "Name";
}
