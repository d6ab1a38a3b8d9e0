// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * Thrown when a point lies outside the domain of a computation, such as a transformation.
 */
public class TLcdOutOfBoundsException extends Exception {

  /**
   * Creates the exception with a message.
   */
  public TLcdOutOfBoundsException(String aMessage) {
    super(aMessage);
  }

  /**
   * Library-internal hook called at class initialization with opaque bytes; it takes them and
   * does nothing with them.
   */
  public static void internal(byte[] aBytes) {
  }
}
