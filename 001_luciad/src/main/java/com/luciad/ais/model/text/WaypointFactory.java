package com.luciad.ais.model.text;

/**
 * Provides a shared instance for waypoints.
 */
public class WaypointFactory extends com.luciad.ais.model.o.f {

  private static WaypointFactory instance;

  /**
   * Returns the default instance
   *
   * @return the WaypointFactory registry instance
   */
  public static com.luciad.ais.model.o.b getInstance() {
    // Created on the first call; every later call returns that stored instance.
    if (instance == null) {
      instance = new WaypointFactory();
    }
    return instance;
  }


  protected WaypointFactory() {
  }
}
