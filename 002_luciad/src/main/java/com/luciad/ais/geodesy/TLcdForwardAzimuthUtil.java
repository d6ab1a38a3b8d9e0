package com.luciad.ais.geodesy;

import com.luciad.internal.geodesy.TLinForwardAzimuthUtil;

/**
 * Utilities for treating angles as forward azimuths
 */
public class TLcdForwardAzimuthUtil {

  /**
   * Returns true if it's more efficient to travel clockwise (right) from
   * aFa1 to aFa2.
   */
  public static boolean isForwardAzimuthClockwise(double aFa1, double aFa2) {
    // Only delegates; the clockwise rule is kept in TLinForwardAzimuthUtil.
    return TLinForwardAzimuthUtil.isForwardAzimuthClockwise(aFa1, aFa2);
  }

  /**
   * Compute arc angle (delta azimuth) from two forward azimuths.
   */
  public static double forwardAzimuthDelta2ArcDelta(double aAzimuth1, double aAzimuth2) {
    return TLinForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(aAzimuth1, aAzimuth2);
  }

  /**
   * Compute arc angle (delta azimuth) from two forward azimuths,
   * in the given direction.
   */
  public static double forwardAzimuthDelta2ArcDelta(double aAzimuth1, double aAzimuth2, boolean aClockwise) {
    return TLinForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(aAzimuth1, aAzimuth2, aClockwise);
  }

  /**
   * Normalize a forward azimuth angle.
   */
  public static double normalizeForwardAzimuth(double aForwardAzimuth) {
    return TLinForwardAzimuthUtil.normalizeForwardAzimuth(aForwardAzimuth);
  }

  /**
   * Converts a forward azimuth angle to an arc angle.
   */
  public static double forwardAzimuth2ArcAngle(double aForwardAzimuth) {
    return TLinForwardAzimuthUtil.forwardAzimuth2ArcAngle(aForwardAzimuth);
  }

  /**
   * Computes the delta azimuth between two forward azimuths. Forward azimuths are seen as compass bearings, meaning that an Forward Azimuth of 359
   * degrees and 1 degrees only differ 2 degrees.
   *
   * @param aAzimuth1 The source forward azimuth
   * @param aAzimuth2 The destination forward azimuth
   *
   * @return The delta azimuth between 0 and 180.
   */
  public static double getForwardAzimuthDelta(double aAzimuth1, double aAzimuth2) {
    double fa_delta = normalizeForwardAzimuth(aAzimuth2 - aAzimuth1);
    // Folds the difference into -180..180 before taking its size, so the result is the shorter way
    // round for any normalized value within one turn. Target 1 from source 359 gives 2, and a
    // difference of 350 gives 10.
    if (fa_delta > 180) {
      fa_delta -= 360;
    } else if (fa_delta < -180) {
      fa_delta += 360;
    }

    return Math.abs(fa_delta);
  }
}
