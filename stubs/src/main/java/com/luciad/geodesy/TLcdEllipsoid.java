// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;
import net.sf.geographiclib.GeodesicLine;
import net.sf.geographiclib.GeodesicMask;

/**
 * An ellipsoid of revolution, WGS 84 unless initialized otherwise. Geodesic problems are solved
 * with GeographicLib; rhumb lines use the isometric latitude and the meridian arc length.
 */
public class TLcdEllipsoid implements ILcdEllipsoid {

  private static final double WGS84_A = 6378137.0;
  private static final double WGS84_INVERSE_F = 298.257223563;

  private double fA;
  private double fF;
  private transient Geodesic fGeodesic;

  /**
   * Creates the WGS 84 ellipsoid.
   */
  public TLcdEllipsoid() {
    initializeA1OverF(WGS84_A, WGS84_INVERSE_F);
  }

  /**
   * Sets the axes of this ellipsoid from the semi-major axis and the flattening.
   * <p>
   * The second value is normally the inverse flattening 1/f (for instance 298.257223563). A value
   * below 1 cannot be an inverse flattening and is taken as the flattening f itself, so that both
   * {@code (a, 300)} and {@code (a, 1. / 300.)} give the same ellipsoid; 0 gives a sphere.
   *
   * @param aA the semi-major axis in metres
   * @param aInverseFlattening the inverse flattening 1/f (or the flattening f, when below 1)
   */
  public void initializeA1OverF(double aA, double aInverseFlattening) {
    if (!(aA > 0)) {
      throw new IllegalArgumentException("The semi-major axis must be positive: " + aA);
    }
    if (aInverseFlattening < 0) {
      throw new IllegalArgumentException("The flattening must not be negative: " + aInverseFlattening);
    }
    fA = aA;
    if (aInverseFlattening == 0) {
      fF = 0;
    } else if (aInverseFlattening < 1) {
      fF = aInverseFlattening;
    } else {
      fF = 1.0 / aInverseFlattening;
    }
    fGeodesic = null;
  }

  @Override
  public double getA() {
    return fA;
  }

  @Override
  public double getF() {
    return fF;
  }

  /**
   * Returns the GeographicLib solver of the given ellipsoid.
   */
  static Geodesic geodesic(ILcdEllipsoid aEllipsoid) {
    if (aEllipsoid instanceof TLcdEllipsoid) {
      return ((TLcdEllipsoid) aEllipsoid).geodesic();
    }
    return new Geodesic(aEllipsoid.getA(), aEllipsoid.getF());
  }

  private Geodesic geodesic() {
    Geodesic geodesic = fGeodesic;
    if (geodesic == null) {
      geodesic = new Geodesic(fA, fF);
      fGeodesic = geodesic;
    }
    return geodesic;
  }

  @Override
  public double geodesicDistance(ILcdPoint aP1, ILcdPoint aP2) {
    return geodesicDistance(aP1.getX(), aP1.getY(), aP2.getX(), aP2.getY());
  }

  @Override
  public double geodesicDistance(double aLon1, double aLat1, double aLon2, double aLat2) {
    return geodesic().Inverse(aLat1, aLon1, aLat2, aLon2, GeodesicMask.DISTANCE).s12;
  }

  @Override
  public double forwardAzimuth2D(ILcdPoint aP1, ILcdPoint aP2) {
    double azimuth = geodesic().Inverse(aP1.getY(), aP1.getX(), aP2.getY(), aP2.getX(), GeodesicMask.AZIMUTH).azi1;
    double radians = Math.toRadians(azimuth);
    if (radians < 0) {
      radians += 2 * Math.PI;
    }
    return radians >= 2 * Math.PI ? 0 : radians;
  }

  @Override
  public void geodesicPointSFCT(ILcdPoint aStart, double aDistance, double aAzimuth, ILcd2DEditablePoint aResultSFCT) {
    GeodesicData data = geodesic().Direct(aStart.getY(), aStart.getX(), aAzimuth, aDistance,
                                          GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
    aResultSFCT.move2D(data.lon2, data.lat2);
  }

  @Override
  public void geodesicPointSFCT(ILcdPoint aP1, ILcdPoint aP2, double aFraction, ILcd2DEditablePoint aResultSFCT) {
    GeodesicLine line = geodesic().InverseLine(aP1.getY(), aP1.getX(), aP2.getY(), aP2.getX());
    GeodesicData data = line.Position(aFraction * line.Distance(), GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
    aResultSFCT.move2D(data.lon2, data.lat2);
  }

  @Override
  public void intersection2DLSSFCT(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3, ILcdPoint aP4, ILcd2DEditablePoint aResultSFCT) {
    double[] intersection = TLcdEllipsoidUtil.intersectGeodesics(geodesic(), aP1, aP2, aP3, aP4);
    if (intersection == null) {
      throw new IllegalArgumentException("The geodesics do not intersect in a single point.");
    }
    aResultSFCT.move2D(intersection[0], intersection[1]);
  }

  @Override
  public double rhumblineAzimuth2D(ILcdPoint aP1, ILcdPoint aP2) {
    double deltaLon = deltaLonRadians(aP1.getX(), aP2.getX());
    double deltaPsi = isometricLatitude(Math.toRadians(aP2.getY())) - isometricLatitude(Math.toRadians(aP1.getY()));
    if (deltaLon == 0 && deltaPsi == 0) {
      return 0;
    }
    double azimuth = Math.toDegrees(Math.atan2(deltaLon, deltaPsi));
    return azimuth < 0 ? azimuth + 360 : azimuth;
  }

  @Override
  public double rhumblineDistance(ILcdPoint aP1, ILcdPoint aP2) {
    double lat1 = Math.toRadians(aP1.getY());
    double lat2 = Math.toRadians(aP2.getY());
    double deltaLon = deltaLonRadians(aP1.getX(), aP2.getX());
    double deltaM = meridianArc(lat2) - meridianArc(lat1);
    double deltaPsi = isometricLatitude(lat2) - isometricLatitude(lat1);
    double q = Math.abs(deltaPsi) > 1e-12 ? deltaM / deltaPsi : parallelRadius(lat1);
    return Math.hypot(deltaM, q * deltaLon);
  }

  @Override
  public void rhumblinePointSFCT(ILcdPoint aStart, double aDistance, double aAzimuth, ILcd2DEditablePoint aResultSFCT) {
    double azimuth = Math.toRadians(aAzimuth);
    double lat1 = Math.toRadians(aStart.getY());
    double m1 = meridianArc(lat1);
    double quarterMeridian = meridianArc(Math.PI / 2);
    double m2 = m1 + aDistance * Math.cos(azimuth);
    if (Math.abs(m2) >= quarterMeridian) {
      // The rhumb line spirals into the pole; stop there.
      aResultSFCT.move2D(aStart.getX(), Math.copySign(90.0, m2));
      return;
    }
    double lat2 = inverseMeridianArc(m2);
    double deltaPsi = isometricLatitude(lat2) - isometricLatitude(lat1);
    double q = Math.abs(deltaPsi) > 1e-12 ? (m2 - m1) / deltaPsi : parallelRadius(lat1);
    double deltaLon = q == 0 ? 0 : aDistance * Math.sin(azimuth) / q;
    aResultSFCT.move2D(normalizeLon(aStart.getX() + Math.toDegrees(deltaLon)), Math.toDegrees(lat2));
  }

  private static double deltaLonRadians(double aLon1, double aLon2) {
    return Math.toRadians(normalizeLon(aLon2 - aLon1));
  }

  /**
   * Returns the same longitude in (-180, 180].
   */
  static double normalizeLon(double aLon) {
    double lon = Math.IEEEremainder(aLon, 360.0);
    return lon == -180.0 ? 180.0 : lon;
  }

  private double eccentricitySquared() {
    return fF * (2 - fF);
  }

  /**
   * Isometric latitude of a latitude in radians.
   */
  private double isometricLatitude(double aLat) {
    double lat = Math.max(-Math.PI / 2 + 1e-12, Math.min(Math.PI / 2 - 1e-12, aLat));
    double e = Math.sqrt(eccentricitySquared());
    double sin = Math.sin(lat);
    double psi = asinh(Math.tan(lat));
    return e == 0 ? psi : psi - e * atanh(e * sin);
  }

  /**
   * Radius of the parallel at a latitude in radians.
   */
  private double parallelRadius(double aLat) {
    double sin = Math.sin(aLat);
    return fA * Math.cos(aLat) / Math.sqrt(1 - eccentricitySquared() * sin * sin);
  }

  /**
   * Length of the meridian from the equator to a latitude in radians (Helmert's series).
   */
  private double meridianArc(double aLat) {
    double n = fF / (2 - fF);
    double n2 = n * n;
    double n3 = n2 * n;
    double n4 = n2 * n2;
    return fA / (1 + n) * ((1 + n2 / 4 + n4 / 64) * aLat
                           - 1.5 * (n - n3 / 8) * Math.sin(2 * aLat)
                           + 15.0 / 16.0 * (n2 - n4 / 4) * Math.sin(4 * aLat)
                           - 35.0 / 48.0 * n3 * Math.sin(6 * aLat)
                           + 315.0 / 512.0 * n4 * Math.sin(8 * aLat));
  }

  /**
   * Latitude in radians at which the meridian arc has the given length (Newton iteration).
   */
  private double inverseMeridianArc(double aArc) {
    double e2 = eccentricitySquared();
    double lat = aArc / meridianArc(Math.PI / 2) * (Math.PI / 2);
    for (int i = 0; i < 20; i++) {
      double sin = Math.sin(lat);
      double rho = fA * (1 - e2) / Math.pow(1 - e2 * sin * sin, 1.5);
      double step = (meridianArc(lat) - aArc) / rho;
      lat -= step;
      if (Math.abs(step) < 1e-15) {
        break;
      }
    }
    return lat;
  }

  private static double asinh(double aX) {
    double x = Math.abs(aX);
    return Math.copySign(Math.log(x + Math.sqrt(x * x + 1)), aX);
  }

  private static double atanh(double aX) {
    return 0.5 * Math.log((1 + aX) / (1 - aX));
  }

  /**
   * Two ellipsoids are equal when their semi-major axes and flattenings are.
   */
  @Override
  public boolean equals(Object aObject) {
    if (this == aObject) {
      return true;
    }
    if (!(aObject instanceof TLcdEllipsoid)) {
      return false;
    }
    TLcdEllipsoid other = (TLcdEllipsoid) aObject;
    return Double.compare(fA, other.fA) == 0 && Double.compare(fF, other.fF) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(fA) * 31 + Double.hashCode(fF);
  }
}
