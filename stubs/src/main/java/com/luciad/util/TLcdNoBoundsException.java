// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * Thrown when an object has no bounds to give, for instance because it has nothing to paint.
 */
public class TLcdNoBoundsException extends Exception {

  /**
   * Creates the exception without message.
   */
  public TLcdNoBoundsException() {
  }

  /**
   * Creates the exception with a message.
   */
  public TLcdNoBoundsException(String aMessage) {
    super(aMessage);
  }
}
