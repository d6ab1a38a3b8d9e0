// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * The kind of line between two points on the earth.
 */
public enum TLcdLineType {

  /** The shortest line over the earth surface (geodesic). */
  GREATCIRCLE,

  /** The line of constant azimuth (loxodrome). */
  RHUMBLINE
}
