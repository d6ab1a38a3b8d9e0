package com.luciad.ais.model.airspace;

class BorderBuilderThreadLocal extends ThreadLocal {
  /**
   * Creates the border builder for the current thread.
   */
  protected AirspaceBorderBuilder createBuilder() {
    return new AirspaceBorderBuilderImpl();
  }

  @Override
  protected Object initialValue() {
    return createBuilder();
  }
}
