// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.samples.common;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Tells the resolution of the screen.
 */
public final class ScreenResolutionUtil {

  /**
   * The resolution assumed when there is no screen.
   */
  private static final int DEFAULT_RESOLUTION = 96;

  private ScreenResolutionUtil() {
  }

  /**
   * Returns the resolution of the screen in dots per inch, or 96 when there is no screen.
   */
  public static int getScreenResolution() {
    return GraphicsEnvironment.isHeadless() ? DEFAULT_RESOLUTION : Toolkit.getDefaultToolkit().getScreenResolution();
  }
}
