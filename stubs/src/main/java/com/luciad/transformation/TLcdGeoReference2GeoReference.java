// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.transformation;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdGeodeticDatum;
import com.luciad.reference.ILcdGeoReference;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.util.TLcdOutOfBoundsException;

/**
 * Transforms points between two geodetic references. Points on equal datums are copied; other
 * points are shifted through geocentric coordinates with the seven parameters of the datums.
 */
public class TLcdGeoReference2GeoReference {

  private final ILcdGeoReference fSource;
  private final ILcdGeoReference fDestination;

  /**
   * Creates a transformation between two references. A null reference stands for the other one,
   * so that points are copied.
   *
   * @param aSource the reference of the source points
   * @param aDestination the reference of the result points
   */
  public TLcdGeoReference2GeoReference(ILcdGeoReference aSource, ILcdGeoReference aDestination) {
    fSource = aSource;
    fDestination = aDestination;
  }

  /**
   * Transforms a lon/lat/height point of the source reference to the destination reference.
   *
   * @param aSource the source point: longitude and latitude in degrees, ellipsoidal height in metres
   * @param aResultSFCT the point to move to the result
   * @throws TLcdOutOfBoundsException if the point can't be transformed; the datums of the
   *                                  stand-in can all be shifted, so it is not thrown here
   */
  public void sourcePoint2destinationSFCT(ILcdPoint aSource, ILcd3DEditablePoint aResultSFCT)
      throws TLcdOutOfBoundsException {
    if (fSource == null || fDestination == null
        || fSource.getGeodeticDatum().equals(fDestination.getGeodeticDatum())) {
      aResultSFCT.move3D(aSource.getX(), aSource.getY(), aSource.getZ());
      return;
    }
    TLcdGeodeticDatum sourceDatum = (TLcdGeodeticDatum) fSource.getGeodeticDatum();
    TLcdGeodeticDatum destinationDatum = (TLcdGeodeticDatum) fDestination.getGeodeticDatum();
    double[] xyz = geodetic2geocentric(aSource.getX(), aSource.getY(), aSource.getZ(), sourceDatum.getEllipsoid());
    sourceDatum.datum2rootSFCT(xyz);
    destinationDatum.root2datumSFCT(xyz);
    double[] lonLatHeight = geocentric2geodetic(xyz, destinationDatum.getEllipsoid());
    aResultSFCT.move3D(lonLatHeight[0], lonLatHeight[1], lonLatHeight[2]);
  }

  private static double[] geodetic2geocentric(double aLon, double aLat, double aHeight, ILcdEllipsoid aEllipsoid) {
    double e2 = aEllipsoid.getF() * (2 - aEllipsoid.getF());
    double lon = Math.toRadians(aLon);
    double lat = Math.toRadians(aLat);
    double sin = Math.sin(lat);
    double n = aEllipsoid.getA() / Math.sqrt(1 - e2 * sin * sin);
    return new double[]{
        (n + aHeight) * Math.cos(lat) * Math.cos(lon),
        (n + aHeight) * Math.cos(lat) * Math.sin(lon),
        (n * (1 - e2) + aHeight) * sin
    };
  }

  private static double[] geocentric2geodetic(double[] aXYZ, ILcdEllipsoid aEllipsoid) {
    double a = aEllipsoid.getA();
    double e2 = aEllipsoid.getF() * (2 - aEllipsoid.getF());
    double x = aXYZ[0];
    double y = aXYZ[1];
    double z = aXYZ[2];
    double p = Math.hypot(x, y);
    double lon = Math.atan2(y, x);
    double lat = Math.atan2(z, p * (1 - e2));
    double height = 0;
    for (int i = 0; i < 10; i++) {
      double sin = Math.sin(lat);
      double n = a / Math.sqrt(1 - e2 * sin * sin);
      height = Math.abs(lat) < Math.PI / 4 ? p / Math.cos(lat) - n : z / sin - n * (1 - e2);
      double next = Math.atan2(z, p * (1 - e2 * n / (n + height)));
      if (Math.abs(next - lat) < 1e-14) {
        lat = next;
        break;
      }
      lat = next;
    }
    double sin = Math.sin(lat);
    double n = a / Math.sqrt(1 - e2 * sin * sin);
    height = Math.abs(lat) < Math.PI / 4 ? p / Math.cos(lat) - n : z / sin - n * (1 - e2);
    return new double[]{Math.toDegrees(lon), Math.toDegrees(lat), height};
  }
}
