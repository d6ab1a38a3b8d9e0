package com.luciad.ais.geodesy;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.internal.geodesy.ILinRealFunction;
import com.luciad.internal.geodesy.TLinRealFunctionUtil;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.util.TLcdLonLatCoord;

/**
 * Utility class for ellipsoid round operations.
 */
public class TLcdEllipsoidRoundUtil {

  /**
   * Solver and scratch points are reused and overwritten by every call, so calls on one instance
   * must not overlap.
   */
  private CenterDistanceFunction centerSolver = new CenterDistanceFunction();
  private TangentResidualFunction tangentSolver = new TangentResidualFunction();

  private TLcdLonLatPoint tempPerpendicularPoint = new TLcdLonLatPoint();
  private TLcdLonLatPoint tempMiddleLinePoint = new TLcdLonLatPoint();
  private TLcdLonLatPoint tempResultFirst = new TLcdLonLatPoint();
  private TLcdLonLatPoint tempResultSecond = new TLcdLonLatPoint();

  public TLcdEllipsoidRoundUtil() {
  }

  /**
   * Finds the center of a circle with the given radius that lies on the bisector of the angle
   * P1-P2-P3 and touches the line through P2 and P1.
   *
   * @param aP1             the start point of the first line segment
   * @param aP2             the common end point of the two line segments
   * @param aP3             the end point of the second line segment
   * @param aRadius         the circle's radius
   * @param aEllipsoid      the ellipsoid on which to perform the operations.
   * @param aAbsoluteTolerance absolute most acceptable error, a sensible number is e.g. 1 meter
   * @param aCircleCenterSFCT the computed circle center
   *
   * @throws IllegalArgumentException if no valid solution was found
   */
  public void findCenterPoint(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3, double aRadius,
                              ILcdEllipsoid aEllipsoid,
                              double aAbsoluteTolerance,
                              ILcd2DEditablePoint aCircleCenterSFCT) throws IllegalArgumentException {
    // Math.toDegrees(1) is the number of degrees in one radian, so the azimuths and all angle sums
    // below are in degrees.
    double fwaz21 = aEllipsoid.forwardAzimuth2D(aP2, aP1) * Math.toDegrees(1);
    double fwaz23 = aEllipsoid.forwardAzimuth2D(aP2, aP3) * Math.toDegrees(1);
    // The difference is wrapped to a signed turn so the bisector stays correct across north.
    // Azimuths 350 and 10 give angle 20 and bisector 360, not 180.
    double angle = TLcdLonLatCoord.normalizeLon(fwaz23 - fwaz21);
    double sin_angle = Math.sin(Math.toRadians(angle));
    double m_fwaz = fwaz21 + angle / 2;

    // Upper bound of the search distance along the bisector.
    double max_distance = 2 * Math.abs(aRadius / sin_angle);

    // findZeroIn calls centerSolver.eval repeatedly, so these inputs must be set before the
    // search.
    centerSolver.fP1 = aP1;
    centerSolver.fP2 = aP2;
    centerSolver.azimuth = m_fwaz;
    centerSolver.fEllipsoid = aEllipsoid;
    centerSolver.radius = aRadius;

    double root;
    // A point's distance to the line never exceeds its distance to P2, which lies on the line, so
    // the root is never below aRadius. Starting at 0.9 * aRadius keeps it inside the searched
    // range.
    root = TLinRealFunctionUtil.findZeroIn(centerSolver, 0.9 * aRadius, max_distance, aAbsoluteTolerance);
    // The exact comparison is deliberate. If the solver's last evaluation was at root,
    // candidateCenter already holds that center and is reused instead of recomputed.
    if (root == centerSolver.lastArgument) {
      aCircleCenterSFCT.move2D(centerSolver.candidateCenter);
    } else {
      aEllipsoid.geodesicPointSFCT(aP2, root, m_fwaz, aCircleCenterSFCT);
    }
  }

  /**
   * Finds the center and radius of a circle touching both line segments defined by 3 points P1, P2, P3.
   *
   * @param aP1             the start point of the first line segment
   * @param aP2             the common end point of the two line segments
   * @param aP3             the end point of the second line segment
   * @param aMaximalRadius boolean indicating if the result should contain the circle tangential on both line
   *                        segments with the longest radius or the shortest radius.
   * @param aEllipsoid      the ellipsoid on which to perform the operations.
   * @param aCircleCenterSFCT the computed circle center
   *
   * @return the radius of the circle found.
   */
  public double findCenterPointOfTouchingCircle(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3,
                                                boolean aMaximalRadius,
                                                ILcdEllipsoid aEllipsoid,
                                                ILcd2DEditablePoint aCircleCenterSFCT) throws IllegalArgumentException {
    double fwaz21 = aEllipsoid.forwardAzimuth2D(aP2, aP1) * Math.toDegrees(1);
    double fwaz23 = aEllipsoid.forwardAzimuth2D(aP2, aP3) * Math.toDegrees(1);
    double angle = TLcdLonLatCoord.normalizeLon(fwaz23 - fwaz21);
    double m_fwaz = fwaz21 + angle / 2;

    // For each outer point, the perpendicular there meets the bisector at the center of a circle
    // touching that segment at that point. d1 and d2 are the radii of those two circles. The
    // helper points are shared and overwritten by the second call; only the two results are kept
    // apart.
    double d1 = distanceToIntersection(aP1, tempPerpendicularPoint, fwaz21, aP2, tempMiddleLinePoint, m_fwaz, aEllipsoid, tempResultFirst);
    double d2 = distanceToIntersection(aP3, tempPerpendicularPoint, fwaz23, aP2, tempMiddleLinePoint, m_fwaz, aEllipsoid, tempResultSecond);

    // On a tie, d1 == d2, the second candidate is returned.
    if((d1 > d2 && aMaximalRadius) || (d1 < d2 && !aMaximalRadius)) {
      aCircleCenterSFCT.move2D(tempResultFirst);
      return d1;
    } else {
      aCircleCenterSFCT.move2D(tempResultSecond);
      return d2;
    }
  }

  private double distanceToIntersection(ILcdPoint aP1,
                                        TLcdLonLatPoint aFTempPerpendicularPoint,
                                        double aFwaz21,
                                        ILcdPoint aP2,
                                        TLcdLonLatPoint aFTempMiddleLinePoint,
                                        double aM_fwaz,
                                        ILcdEllipsoid aEllipsoid,
                                        TLcdLonLatPoint aFTempResult) {
    // The 10000 offsets only supply a second point for each geodesic: the perpendicular at aP1 and
    // the bisector from aP2.
    aEllipsoid.geodesicPointSFCT(aP1, 10000d, aFwaz21 + 90, aFTempPerpendicularPoint);
    aEllipsoid.geodesicPointSFCT(aP2, 10000d, aM_fwaz, aFTempMiddleLinePoint);
    aEllipsoid.intersection2DLSSFCT(aP2, aFTempMiddleLinePoint, aP1, aFTempPerpendicularPoint, aFTempResult);
    return aEllipsoid.geodesicDistance(aP1, aFTempResult);
  }

  /**
   * Finds the center of a circle touching a line segment
   * (defined by a start point and an azimuth) and an existing circle.
   * The search distance along the line is limited to the distance from the start point to
   * the existing circle's center plus its radius.
   *
   * @param aStartPoint      Start point of the new line segment.
   * @param aAzimuth         Azimuth of the new line segment
   * @param aTurnLeft        "true" if the circle is on the left side of the line,
   *                          "false" if it's on the right side
   * @param aCircleCenterPoint Central point for the circle which the new segment touches
   * @param aCircleRadius    Radius for the circle which the new segment touches
   * @param aRadius          The radius of the new circle
   * @param aEllipsoid       the ellipsoid to use
   * @param aAbsoluteTolerance absolute most acceptable error, a sensible number is e.g. 1 meter
   * @param aFindCenterOutsideCircle boolean indicating if the new circle should touch the existing
   *                                 circle from the outside or from the inside
   * @param aCenterPointSFCT   the computed circle center
   *
   * @throws IllegalArgumentException if no valid solution was found
   */
  public void findCenterPoint(ILcdPoint aStartPoint, double aAzimuth, boolean aTurnLeft,
                              ILcdPoint aCircleCenterPoint,
                              double aCircleRadius, double aRadius,
                              ILcdEllipsoid aEllipsoid,
                              double aAbsoluteTolerance, boolean aFindCenterOutsideCircle,
                              ILcd2DEditablePoint aCenterPointSFCT) throws IllegalArgumentException {
    // Example: a start point 20000 from the center and a circle radius of 5000 give a search up to
    // 25000.
    double max_distance = aEllipsoid.geodesicDistance(aStartPoint, aCircleCenterPoint) + aCircleRadius;
    findCenterPoint(aStartPoint, aAzimuth, aTurnLeft, aCircleCenterPoint, aCircleRadius, aRadius, aEllipsoid, aAbsoluteTolerance, aFindCenterOutsideCircle, max_distance, aCenterPointSFCT);
  }

  /**
   * Finds the center of a circle touching a line segment
   * (defined by a start point and an azimuth) and an existing circle.
   *
   * @param aStartPoint  Start point of the new line segment.
   * @param aAzimuth     Azimuth of the new line segment
   * @param aTurnLeft    "true" if the circle is on the left side of the line,
   *                      "false" if it's on the right side
   * @param aCircleCenterPoint Central point for the circle which the new segment touches
   * @param aCircleRadius Radius for the circle which the new segment touches
   * @param aRadius      The radius of the new circle
   * @param aEllipsoid       the ellipsoid to use
   * @param aAbsoluteTolerance absolute most acceptable error, a sensible number is e.g. 1 meter
   * @param aFindCenterOutsideCircle boolean indicating if the new circle should touch the existing
   *                                 circle from the outside or from the inside
   * @param aMaxDistance upper limit on the distance along the line segment to search
   * @param aCenterPointSFCT   the computed circle center
   *
   * @throws IllegalArgumentException if no valid solution was found
   */
  public void findCenterPoint(ILcdPoint aStartPoint, double aAzimuth, boolean aTurnLeft,
                              ILcdPoint aCircleCenterPoint,
                              double aCircleRadius, double aRadius,
                              ILcdEllipsoid aEllipsoid,
                              double aAbsoluteTolerance,
                              boolean aFindCenterOutsideCircle,
                              double aMaxDistance,
                              ILcd2DEditablePoint aCenterPointSFCT) throws IllegalArgumentException {
    tangentSolver.fEllipsoid = aEllipsoid;
    tangentSolver.azimuth = aAzimuth;
    tangentSolver.fP1 = aStartPoint;
    tangentSolver.circleCenter = aCircleCenterPoint;
    tangentSolver.circleRadius = aCircleRadius;
    tangentSolver.radius = aRadius;
    tangentSolver.turnLeft = aTurnLeft;
    tangentSolver.findOutside = aFindCenterOutsideCircle;

    // The search starts at the line's start point.
    double s = TLinRealFunctionUtil.findZeroIn(tangentSolver, 0, aMaxDistance, aAbsoluteTolerance);
    // Evaluate function to ensure that we have current candidate center
    if (s != tangentSolver.lastArgument) {
      tangentSolver.eval(s);
    }

    // A non-positive tolerance falls back to 1.0 for this acceptance check only; findZeroIn still
    // received the caller's value.
    double tolerance = (aAbsoluteTolerance > 0) ? aAbsoluteTolerance : 1.0;
    // The search result is accepted only if the raw residual, stored before the 1e-3 snapping, is
    // within tolerance. Otherwise nothing is written to the output point.
    if (Math.abs(tangentSolver.lastValue) > tolerance) {
      throw new IllegalArgumentException("Could not find circle center touching both line segment and circle.");
    }

    aCenterPointSFCT.move2D(tangentSolver.candidateCenter);
  }

  /**
   * Finds a tangential line segment (defined by the start point and the tangential point) between a
   * point and a circle.
   *
   * @param aPoint Point for which a tangential line segment has to be drawn to the circle
   * @param aCenter Center point of the circle
   * @param aRadius Radius of the circle
   * @param aClockwise direction in which the tangential point is generated
   * @param aEllipsoid ellipsoid to use
   * @param aAbsoluteTolerance absolute most acceptable error, a sensible number is e.g. 1 meter
   * @param aTangentialPointSFCT tangential point computed
   *
   * @throws IllegalArgumentException if no valid solution was found
   */
  public void findTangentialThroughPoint(ILcdPoint aPoint, ILcdPoint aCenter, double aRadius, boolean aClockwise, ILcdEllipsoid aEllipsoid, double aAbsoluteTolerance, ILcd2DEditablePoint aTangentialPointSFCT) throws IllegalArgumentException {
    TLcdEllipsoidUtil.calculateCircleTangentLine(aPoint, aCenter, aRadius, aClockwise, aEllipsoid, aAbsoluteTolerance, aTangentialPointSFCT);
  }

  /**
   * Residual for a center s along the bisector from fP2: its distance to the geodesic fP2-fP1
   * minus radius. It is zero where a circle of that radius touches the line.
   */
  private static class CenterDistanceFunction implements ILinRealFunction {
    private ILcdEllipsoid fEllipsoid;
    private ILcdPoint fP1;
    private ILcdPoint fP2;
    private double azimuth;
    private double radius;

    private TLcdLonLatPoint candidateCenter = new TLcdLonLatPoint();
    private TLcdLonLatPoint closestPoint = new TLcdLonLatPoint();

    private double lastArgument = Double.NaN;

    public double eval(double aS) {
      fEllipsoid.geodesicPointSFCT(fP2, aS, azimuth, candidateCenter);
      double dist =
          TLcdEllipsoidUtil.closestPointOnGeodesic(
              fP2, fP1, candidateCenter, fEllipsoid, 0, 1, closestPoint);
      double value = dist - radius;
      // Records which argument candidateCenter belongs to, for the reuse check in findCenterPoint.
      lastArgument = aS;
      return value;
    }
  }

  /**
   * Residual for a center placed radius away, perpendicular to the line at the point s along it.
   * The value is its distance to circleCenter minus the required center distance.
   */
  private static class TangentResidualFunction implements ILinRealFunction {
    private ILcdEllipsoid fEllipsoid;
    private ILcdPoint fP1;
    private double azimuth;

    private ILcdPoint circleCenter;
    private double circleRadius;
    private double radius;

    private TLcdLonLatPoint linePoint = new TLcdLonLatPoint();
    private TLcdLonLatPoint candidateCenter = new TLcdLonLatPoint();
    private boolean turnLeft;
    private boolean findOutside;

    private double lastArgument = Double.NaN;
    private double lastValue = Double.NaN;

    public double eval(double aS) {
      fEllipsoid.geodesicPointSFCT(fP1, aS, azimuth, linePoint);
      // return_azim points back towards fP1, so adding 90 degrees is left of the direction of
      // travel and subtracting 90 is right. Taking the azimuth at linePoint follows the line's
      // direction there.
      // At the start point itself the azimuth back to fP1 is undefined, so the reverse of the
      // line's azimuth is used there.
      double return_azim = (aS == 0) ? azimuth + 180 : fEllipsoid.forwardAzimuth2D(linePoint, fP1) * Math.toDegrees(1);
      fEllipsoid.geodesicPointSFCT(linePoint, radius, return_azim + (turnLeft ? 90 : -90), candidateCenter);

      // Outside: the center distance should be circleRadius + radius; inside: circleRadius - radius.
      double value;
      if (findOutside) {
        value = fEllipsoid.geodesicDistance(candidateCenter, circleCenter) - circleRadius - radius;
      } else {
        // Example: circleRadius 5000 and radius 1000 need a center distance of 4000 inside, or
        // 6000 outside.
        value = fEllipsoid.geodesicDistance(candidateCenter, circleCenter) - circleRadius + radius;
      }
      lastArgument = aS;
      // Stored before the snapping below so the caller's tolerance check sees the true residual.
      lastValue = value;
      // Residuals under 1e-3 are reported as an exact zero so findZeroIn treats them as a hit.
      if (Math.abs(value) < 1e-3) {
        value = 0;
      }
      return value;
    }

  }

}
