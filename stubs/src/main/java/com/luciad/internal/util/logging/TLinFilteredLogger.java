// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.util.logging;

import com.luciad.util.logging.ILcdLogger;

/**
 * Switches the trace messages of one class's logger on or off.
 */
public final class TLinFilteredLogger {

  private TLinFilteredLogger() {
  }

  /**
   * Returns the logger a class should use with its trace messages switched on or off. Plain
   * stand-in: returns the given logger, whose trace messages follow its java.util.logging level
   * (FINEST).
   */
  public static ILcdLogger setClassTraceOn(ILcdLogger aLogger, boolean aClassTraceOn) {
    return aLogger;
  }
}
