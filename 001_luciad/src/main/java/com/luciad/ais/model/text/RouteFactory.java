package com.luciad.ais.model.text;

/**
 * Provides a shared instance for routes.
 */
public class RouteFactory extends com.luciad.ais.model.o.f {

  private static RouteFactory instance;

  /**
   * Returns the default instance
   *
   * @return the RouteFactory registry instance
   */
  public static com.luciad.ais.model.o.b getInstance() {
    // Created on the first call; the same stored instance is returned afterwards.
    if (instance == null) {
      instance = new RouteFactory();
    }
    return instance;
  }


  protected RouteFactory() {
  }
}
