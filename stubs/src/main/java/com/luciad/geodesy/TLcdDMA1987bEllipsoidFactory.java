// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

/**
 * Creates the reference ellipsoids of the public DMA TR 8350.2 list (1987), by index in that
 * list, which is ordered by name. Only the indices this library uses are provided.
 */
public class TLcdDMA1987bEllipsoidFactory {

  /**
   * Creates the ellipsoid with the given index: 0 Airy 1830, 2 Bessel 1841, 4 Clarke 1866,
   * 5 Clarke 1880, 10 GRS 1980, 13 International 1924, 15 Modified Airy, 21 WGS 72.
   *
   * @param aIndex the index in the list
   * @return a new ellipsoid
   * @throws IllegalArgumentException if the index is not provided
   */
  public ILcdEllipsoid createEllipsoid(int aIndex) {
    switch (aIndex) {
      case 0:
        return ellipsoid(6377563.396, 299.3249646);
      case 2:
        return ellipsoid(6377397.155, 299.1528128);
      case 4:
        return ellipsoid(6378206.4, 294.9786982);
      case 5:
        return ellipsoid(6378249.145, 293.465);
      case 10:
        return ellipsoid(6378137.0, 298.257222101);
      case 13:
        return ellipsoid(6378388.0, 297.0);
      case 15:
        return ellipsoid(6377340.189, 299.3249646);
      case 21:
        return ellipsoid(6378135.0, 298.26);
      default:
        throw new IllegalArgumentException("No DMA 1987b ellipsoid with index " + aIndex);
    }
  }

  private static ILcdEllipsoid ellipsoid(double aA, double aInverseF) {
    TLcdEllipsoid ellipsoid = new TLcdEllipsoid();
    ellipsoid.initializeA1OverF(aA, aInverseF);
    return ellipsoid;
  }
}
