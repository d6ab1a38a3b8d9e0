/*
 * Lazily created singleton type that passes the "Identifier" and "Name" attributes, both typed as
 * String, to the inherited a.
 */
package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * Registers the identifier and name features.
 */
public class IdentifierNameType extends com.luciad.ais.model.o.f {

  private static a sLogger = com.luciad.util.logging.c.getLogger(IdentifierNameType.class.getName());
  private static IdentifierNameType instance = null;

  public static com.luciad.ais.model.o.b getInstance() {
    // Only the first call creates the instance. Later calls reuse it.
    if (instance == null) {
      instance = new IdentifierNameType();
    }
    return instance;
  }
  
  protected IdentifierNameType() {
    try {
      a("Identifier", String.class);
      a("Name", String.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }

}
