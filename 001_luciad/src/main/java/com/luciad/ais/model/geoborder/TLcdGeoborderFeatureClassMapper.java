package com.luciad.ais.model.geoborder;

import com.luciad.util.logging.a;

/**
 * Lazily created shared registry of the "Name" and "Type" feature classes.
 */
public class e extends com.luciad.ais.model.o.f {

  private static a sLogger = com.luciad.util.logging.c.getLogger(e.class.getName());

  private static e hQ;

  public static com.luciad.ais.model.o.b ai() {
    // Created on the first call and reused afterwards.
    if (hQ == null) {
      hQ = new e();
    }
    return hQ;
  }

  protected e() {
    try {
      a(b.hM, String.class);
      a(b.hN, com.luciad.ais.model.e.a.a.class);
    } catch (IllegalArgumentException exception) {
      sLogger.trace("An exception occurred: " + exception);
    }
  }

}
