// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.text;

import com.luciad.util.TLcdLonLatFormatter;

/**
 * Formats a lon/lat point as degrees, minutes and seconds, latitude first, such as
 * {@code 50°51'00"N 004°21'00"E}.
 */
public class TLcdLonLatPointFormat {

  private final TLcdLonLatFormatter fFormatter = new TLcdLonLatFormatter();

  /**
   * Formats the point with the given longitude and latitude, in degrees.
   */
  public String format(double aLon, double aLat) {
    return fFormatter.formatLat(aLat) + " " + fFormatter.formatLon(aLon);
  }
}
