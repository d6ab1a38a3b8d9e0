/*
 * Gives each calling thread its own airspace shape builder, so one builder is never used by two
 * threads.
 */
package com.luciad.ais.model.airspace;

/**
 * Provides one airspace shape builder per thread.
 */
class BuilderHolder {
  private final static ThreadLocal<AirspaceShapeBuilder> builders = new ThreadLocal() {
    protected AirspaceShapeBuilder createBuilder() {
      return new AssociationAirspaceBorderBuilder();
    }

    // ThreadLocal calls this once per thread, on its first get.
    protected Object initialValue() {
      return createBuilder();
    }
  };

  public static AirspaceShapeBuilder getBuilder() {
    return builders.get();
  }
}
