/*
 * Gives each thread its own lazily created border builder, because a builder keeps mutable
 * converter state between calls.
 */
package com.luciad.ais.model.airspace;

class BorderBuilderHolder {

  private static final ThreadLocal<AirspaceBorderBuilder> threadLocalBuilder = new BorderBuilderThreadLocal();

  public static AirspaceBorderBuilder getBorderBuilder() {
    return threadLocalBuilder.get();
  }

}
