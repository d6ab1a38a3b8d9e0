// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * The way a halo around painted content is computed. Compare by identity.
 */
public final class TLcdHaloAlgorithm {

  /** A halo made by spreading the content's pixels (a convolution). */
  public static final TLcdHaloAlgorithm CONVOLUTION = new TLcdHaloAlgorithm("CONVOLUTION");

  private final String fName;

  private TLcdHaloAlgorithm(String aName) {
    fName = aName;
  }

  @Override
  public String toString() {
    return fName;
  }
}
