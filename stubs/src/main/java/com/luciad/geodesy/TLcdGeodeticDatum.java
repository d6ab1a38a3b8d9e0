// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

/**
 * A geodetic datum given by a seven-parameter (Helmert) transformation to a reference datum.
 * <p>
 * Geocentric coordinates X of this datum map to coordinates X' of the reference datum as
 * X' = T + s R X, with the translation T = (dx, dy, dz) in metres, the scale factor s and the
 * small-angle rotation R of the coordinate frame by (rx, ry, rz) radians:
 * <pre>
 *       |  1   rz -ry |
 *   R = | -rz  1   rx |
 *       |  ry -rx  1  |
 * </pre>
 * The datum without a reference datum is the root; the default datum is WGS 84 and is a root.
 */
public class TLcdGeodeticDatum implements ILcdGeodeticDatum {

  private final double fDx;
  private final double fDy;
  private final double fDz;
  private final double fRx;
  private final double fRy;
  private final double fRz;
  private final double fScale;
  private final ILcdEllipsoid fEllipsoid;
  private final ILcdGeodeticDatum fReferenceDatum;
  private final String fName;

  /**
   * Creates the WGS 84 datum.
   */
  public TLcdGeodeticDatum() {
    this(0, 0, 0, 0, 0, 0, 1, new TLcdEllipsoid(), null, "WGS_84");
  }

  /**
   * Creates a datum from its transformation to a reference datum.
   *
   * @param aDx the translation along X, in metres
   * @param aDy the translation along Y, in metres
   * @param aDz the translation along Z, in metres
   * @param aRx the rotation around X, in radians
   * @param aRy the rotation around Y, in radians
   * @param aRz the rotation around Z, in radians
   * @param aScale the scale factor (1 for none)
   * @param aEllipsoid the ellipsoid of this datum
   * @param aReferenceDatum the datum the parameters transform to, or null for a root datum
   * @param aName the name of the datum
   */
  public TLcdGeodeticDatum(double aDx, double aDy, double aDz, double aRx, double aRy, double aRz, double aScale,
                           ILcdEllipsoid aEllipsoid, ILcdGeodeticDatum aReferenceDatum, String aName) {
    fDx = aDx;
    fDy = aDy;
    fDz = aDz;
    fRx = aRx;
    fRy = aRy;
    fRz = aRz;
    fScale = aScale;
    fEllipsoid = aEllipsoid;
    fReferenceDatum = aReferenceDatum;
    fName = aName;
  }

  @Override
  public ILcdEllipsoid getEllipsoid() {
    return fEllipsoid;
  }

  /**
   * Returns the name of this datum.
   *
   * @return the name
   */
  public String getName() {
    return fName;
  }

  /**
   * Transforms geocentric coordinates of this datum to the root datum (WGS 84), following the
   * chain of reference datums.
   *
   * @param aXYZSFCT the X, Y, Z coordinates in metres, replaced by the result
   */
  public void datum2rootSFCT(double[] aXYZSFCT) {
    double x = aXYZSFCT[0];
    double y = aXYZSFCT[1];
    double z = aXYZSFCT[2];
    aXYZSFCT[0] = fDx + fScale * (x + fRz * y - fRy * z);
    aXYZSFCT[1] = fDy + fScale * (-fRz * x + y + fRx * z);
    aXYZSFCT[2] = fDz + fScale * (fRy * x - fRx * y + z);
    if (fReferenceDatum instanceof TLcdGeodeticDatum) {
      ((TLcdGeodeticDatum) fReferenceDatum).datum2rootSFCT(aXYZSFCT);
    }
  }

  /**
   * Transforms geocentric coordinates of the root datum (WGS 84) to this datum: the inverse of
   * {@link #datum2rootSFCT}.
   *
   * @param aXYZSFCT the X, Y, Z coordinates in metres, replaced by the result
   */
  public void root2datumSFCT(double[] aXYZSFCT) {
    if (fReferenceDatum instanceof TLcdGeodeticDatum) {
      ((TLcdGeodeticDatum) fReferenceDatum).root2datumSFCT(aXYZSFCT);
    }
    // Solve s R X = X' - T with Cramer's rule.
    double bx = (aXYZSFCT[0] - fDx) / fScale;
    double by = (aXYZSFCT[1] - fDy) / fScale;
    double bz = (aXYZSFCT[2] - fDz) / fScale;
    double[][] m = {{1, fRz, -fRy}, {-fRz, 1, fRx}, {fRy, -fRx, 1}};
    double determinant = determinant(m[0][0], m[0][1], m[0][2], m[1][0], m[1][1], m[1][2], m[2][0], m[2][1], m[2][2]);
    aXYZSFCT[0] = determinant(bx, m[0][1], m[0][2], by, m[1][1], m[1][2], bz, m[2][1], m[2][2]) / determinant;
    aXYZSFCT[1] = determinant(m[0][0], bx, m[0][2], m[1][0], by, m[1][2], m[2][0], bz, m[2][2]) / determinant;
    aXYZSFCT[2] = determinant(m[0][0], m[0][1], bx, m[1][0], m[1][1], by, m[2][0], m[2][1], bz) / determinant;
  }

  private static double determinant(double aA, double aB, double aC, double aD, double aE, double aF,
                                    double aG, double aH, double aI) {
    return aA * (aE * aI - aF * aH) - aB * (aD * aI - aF * aG) + aC * (aD * aH - aE * aG);
  }

  /**
   * Two datums are equal when their ellipsoids, transformation parameters and reference datums
   * are; the name is not compared.
   */
  @Override
  public boolean equals(Object aObject) {
    if (this == aObject) {
      return true;
    }
    if (!(aObject instanceof TLcdGeodeticDatum)) {
      return false;
    }
    TLcdGeodeticDatum other = (TLcdGeodeticDatum) aObject;
    return Double.compare(fDx, other.fDx) == 0 && Double.compare(fDy, other.fDy) == 0
           && Double.compare(fDz, other.fDz) == 0 && Double.compare(fRx, other.fRx) == 0
           && Double.compare(fRy, other.fRy) == 0 && Double.compare(fRz, other.fRz) == 0
           && Double.compare(fScale, other.fScale) == 0
           && java.util.Objects.equals(fEllipsoid, other.fEllipsoid)
           && java.util.Objects.equals(fReferenceDatum, other.fReferenceDatum);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(fDx, fDy, fDz, fRx, fRy, fRz, fScale, fEllipsoid, fReferenceDatum);
  }
}
