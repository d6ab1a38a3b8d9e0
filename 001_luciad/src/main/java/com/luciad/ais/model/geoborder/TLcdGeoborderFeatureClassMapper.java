/*
 * Keeps one shared instance, built on the first call to ai() and returned by every later call; its
 * constructor passes the "Name" feature with String and the "Type" feature with another class to
 * a.
 */
package com.luciad.ais.model.geoborder;

import com.luciad.util.logging.a;

/**
 * Lazily created shared registry of the "Name" and "Type" feature classes.
 */
public class TLcdGeoborderFeatureClassMapper extends com.luciad.ais.model.o.f {

  private static a sLogger = com.luciad.util.logging.c.getLogger(TLcdGeoborderFeatureClassMapper.class.getName());

  private static TLcdGeoborderFeatureClassMapper hQ;

  public static com.luciad.ais.model.o.b ai() {
    if (hQ == null) {
      hQ = new TLcdGeoborderFeatureClassMapper();
    }
    return hQ;
  }

  protected TLcdGeoborderFeatureClassMapper() {
    try {
      a(ILcdGeoborderFeature.hM, String.class);
      a(ILcdGeoborderFeature.hN, com.luciad.ais.model.e.a.a.class);
    } catch (IllegalArgumentException exception) {
      // If the "Name" call throws, the "Type" call is skipped; the exception is only traced, so
      // construction still finishes.
      sLogger.trace("An exception occurred: " + exception);
    }
  }

}
