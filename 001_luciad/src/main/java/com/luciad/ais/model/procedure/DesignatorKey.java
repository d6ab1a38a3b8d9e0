package com.luciad.ais.model.procedure;

/**
 * Holds the key under which the designator of a procedure can be looked up.
 */

public interface DesignatorKey {
  /**
   * Look-up key for a procedure's designator; matched by this exact string.
   */
  public final static String DESIGNATOR_KEY = "Designator";
}
