// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * Facts about the running Java platform.
 */
public final class TLcdSystemPropertiesUtil {

  private TLcdSystemPropertiesUtil() {
  }

  /**
   * Tells whether the platform offers the Java 2 APIs (such as Graphics2D); always true.
   */
  public static boolean isJava2() {
    return true;
  }
}
