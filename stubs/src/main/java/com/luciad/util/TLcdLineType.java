// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * The kind of line between two points on the earth. Compare by identity.
 */
public final class TLcdLineType {

  /** The shortest line over the earth surface (geodesic). */
  public static final TLcdLineType GREATCIRCLE = new TLcdLineType("GREATCIRCLE");

  /** The line of constant azimuth (loxodrome). */
  public static final TLcdLineType RHUMBLINE = new TLcdLineType("RHUMBLINE");

  private final String fName;

  private TLcdLineType(String aName) {
    fName = aName;
  }

  @Override
  public String toString() {
    return fName;
  }
}
