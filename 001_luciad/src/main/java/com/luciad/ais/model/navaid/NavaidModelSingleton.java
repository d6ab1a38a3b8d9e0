/*
 * Hands out one lazily created instance of this descriptor, typed as a FeatureClassRegistry,
 * created on the first getInstance call and reused after that.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * Singleton class for the navaid package.
 */
public class NavaidModelSingleton extends IdentifiedTypeDescriptor {
  private static NavaidModelSingleton instance2 = null;
  
  public static FeatureClassRegistry getInstance() {
    if (instance2 == null){
      instance2 = new NavaidModelSingleton();
    }
    return instance2;
  }

  protected NavaidModelSingleton() {
  }
}
