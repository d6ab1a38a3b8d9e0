// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.geodesy;

/**
 * Conversions between forward azimuths (degrees clockwise from north) and arc angles (degrees
 * counter-clockwise from east, as arcs take their start and arc angles).
 */
public final class TLinForwardAzimuthUtil {

  private TLinForwardAzimuthUtil() {
  }

  /**
   * Normalizes a forward azimuth to [0, 360).
   *
   * @param aForwardAzimuth the azimuth in degrees
   * @return the same direction in [0, 360)
   */
  public static double normalizeForwardAzimuth(double aForwardAzimuth) {
    double azimuth = aForwardAzimuth % 360.0;
    if (azimuth < 0) {
      azimuth += 360.0;
    }
    return azimuth >= 360.0 ? 0.0 : azimuth;
  }

  /**
   * Tells whether turning clockwise is the shorter way from the first azimuth to the second.
   * A half turn counts as clockwise.
   *
   * @param aFa1 the azimuth to turn from, in degrees
   * @param aFa2 the azimuth to turn to, in degrees
   * @return true if the clockwise turn is not longer than the counter-clockwise one
   */
  public static boolean isForwardAzimuthClockwise(double aFa1, double aFa2) {
    return normalizeForwardAzimuth(aFa2 - aFa1) <= 180.0;
  }

  /**
   * Converts a forward azimuth to an arc angle: 0 (north) becomes 90, 90 (east) becomes 0.
   *
   * @param aForwardAzimuth the azimuth in degrees clockwise from north
   * @return the angle in degrees counter-clockwise from east, in [0, 360)
   */
  public static double forwardAzimuth2ArcAngle(double aForwardAzimuth) {
    return normalizeForwardAzimuth(90.0 - aForwardAzimuth);
  }

  /**
   * Returns the arc angle swept by the shorter turn from one azimuth to another.
   *
   * @param aAzimuth1 the start azimuth in degrees
   * @param aAzimuth2 the end azimuth in degrees
   * @return the arc angle in degrees, in [-180, 180]; negative for a clockwise turn
   */
  public static double forwardAzimuthDelta2ArcDelta(double aAzimuth1, double aAzimuth2) {
    return forwardAzimuthDelta2ArcDelta(aAzimuth1, aAzimuth2, isForwardAzimuthClockwise(aAzimuth1, aAzimuth2));
  }

  /**
   * Returns the arc angle swept by turning from one azimuth to another in the given direction.
   *
   * @param aAzimuth1 the start azimuth in degrees
   * @param aAzimuth2 the end azimuth in degrees
   * @param aClockwise the direction of the turn
   * @return the arc angle in degrees: in (-360, 0] for a clockwise turn, in [0, 360) otherwise
   */
  public static double forwardAzimuthDelta2ArcDelta(double aAzimuth1, double aAzimuth2, boolean aClockwise) {
    if (aClockwise) {
      return -normalizeForwardAzimuth(aAzimuth2 - aAzimuth1);
    }
    return normalizeForwardAzimuth(aAzimuth1 - aAzimuth2);
  }
}
