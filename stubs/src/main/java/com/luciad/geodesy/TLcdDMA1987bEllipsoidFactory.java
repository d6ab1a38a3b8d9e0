// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

/**
 * Creates the reference ellipsoids of the public DMA TR 8350.2 list (1987), by index in that
 * list, which is ordered by name. Indices whose entry is not known here are rejected.
 */
public class TLcdDMA1987bEllipsoidFactory {

  /**
   * Semi-major axis in metres and inverse flattening per index; null where not provided.
   */
  private static final double[][] ELLIPSOIDS = {
      {6377563.396, 299.3249646},     //  0 Airy 1830
      {6378160.0, 298.25},            //  1 Australian National
      {6377397.155, 299.1528128},     //  2 Bessel 1841
      null,                           //  3
      {6378206.4, 294.9786982},       //  4 Clarke 1866
      {6378249.145, 293.465},         //  5 Clarke 1880
      null,                           //  6
      null,                           //  7
      null,                           //  8
      null,                           //  9
      {6378137.0, 298.257222101},     // 10 Geodetic Reference System 1980
      {6378200.0, 298.3},             // 11 Helmert 1906
      {6378270.0, 297.0},             // 12 Hough 1960
      {6378388.0, 297.0},             // 13 International 1924
      {6378245.0, 298.3},             // 14 Krassovsky 1940
      {6377340.189, 299.3249646},     // 15 Modified Airy
      {6377304.063, 300.8017},        // 16 Modified Everest
      {6378155.0, 298.3},             // 17 Modified Fischer 1960
      {6378160.0, 298.25},            // 18 South American 1969
      {6378165.0, 298.3},             // 19 WGS 60
      {6378145.0, 298.25},            // 20 WGS 66
      {6378135.0, 298.26},            // 21 WGS 72
      {6378137.0, 298.257223563},     // 22 WGS 84
  };

  /**
   * Creates the ellipsoid with the given index.
   *
   * @param aIndex the index in the list
   * @return a new ellipsoid
   * @throws IllegalArgumentException if the index is not provided
   */
  public ILcdEllipsoid createEllipsoid(int aIndex) {
    if (aIndex < 0 || aIndex >= ELLIPSOIDS.length || ELLIPSOIDS[aIndex] == null) {
      throw new IllegalArgumentException("No DMA 1987b ellipsoid with index " + aIndex);
    }
    TLcdEllipsoid ellipsoid = new TLcdEllipsoid();
    ellipsoid.initializeA1OverF(ELLIPSOIDS[aIndex][0], ELLIPSOIDS[aIndex][1]);
    return ellipsoid;
  }
}
