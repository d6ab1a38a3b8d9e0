// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * Helpers for longitude and latitude values in degrees.
 */
public final class TLcdLonLatCoord {

  private TLcdLonLatCoord() {
  }

  /**
   * Brings a longitude (or any angle) in degrees into [-180, 180]; values already in that range
   * are returned unchanged. For example 190 gives -170 and -340 gives 20.
   */
  public static double normalizeLon(double aLon) {
    if (aLon >= -180 && aLon <= 180) {
      return aLon;
    }
    double lon = aLon % 360.0;
    if (lon > 180) {
      lon -= 360;
    } else if (lon < -180) {
      lon += 360;
    }
    return lon;
  }

  /**
   * Brings a latitude in degrees into [-90, 90], reflecting a value past a pole back from it:
   * 91 gives 89 and -95 gives -85. Values already in range are returned unchanged.
   */
  public static double normalizeLat(double aLat) {
    if (aLat >= -90 && aLat <= 90) {
      return aLat;
    }
    double lat = normalizeLon(aLat);
    if (lat > 90) {
      lat = 180 - lat;
    } else if (lat < -90) {
      lat = -180 - lat;
    }
    return lat;
  }
}
