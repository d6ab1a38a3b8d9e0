/*
 * Exposes static angle helpers, each passing its arguments unchanged to the same-named AngleMath
 * method and returning that result. The class holds no state, so the calls need no order.
 */
package com.luciad.ais.geometry;

import com.luciad.internal.geometry.AngleMath;

public class AngleUtil {
  public static boolean isEqualAngle(double first, double second) {
    return AngleMath.isEqualAngle(first, second);
  }

  public static double angleDifference(double first, double second) {
    return AngleMath.angleDifference(first, second);
  }

  public static double normalizeAngle(double angle, double reference, boolean flag) {
    return AngleMath.normalizeAngle(angle, reference, flag);
  }

  public static double toRadians(double angle) {
    return AngleMath.toRadians(angle);
  }

  public static double toDegrees(double angle) {
    return AngleMath.toDegrees(angle);
  }

  public static double clampAngle(double angle, double limit) {
    return AngleMath.clampAngle(angle, limit);
  }
}
