// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * The way a halo around painted content is computed.
 */
public enum TLcdHaloAlgorithm {

  /** A halo made by spreading the content's pixels (a convolution). */
  CONVOLUTION
}
