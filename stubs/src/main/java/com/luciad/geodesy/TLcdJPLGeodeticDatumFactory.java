// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

/**
 * Creates geodetic datums by numeric code. Only the codes this library uses are provided, with
 * the public DMA TR 8350.2 shifts to WGS 84 (translation only).
 */
public class TLcdJPLGeodeticDatumFactory {

  private static final TLcdGeodeticDatum WGS_84 = new TLcdGeodeticDatum();

  /**
   * Creates the datum with the given code: 1114 Arc 1950 (ARF), 1128 Cape (CAP), 1158 Kertau 1948
   * (KEA), 1166 Merchich (MER), 1230 Tokyo (TOY).
   *
   * @param aCode the datum code
   * @return a new datum, referenced to WGS 84
   * @throws IllegalArgumentException if the code is not provided
   */
  public ILcdGeodeticDatum createGeodeticDatum(int aCode) {
    switch (aCode) {
      case 1114:
        return datum(-143, -90, -294, 6378249.145, 293.465, "ARF");
      case 1128:
        return datum(-136, -108, -292, 6378249.145, 293.465, "CAP");
      case 1158:
        return datum(-11, 851, 5, 6377304.063, 300.8017, "KEA");
      case 1166:
        return datum(31, 146, 47, 6378249.145, 293.465, "MER");
      case 1230:
        return datum(-148, 507, 685, 6377397.155, 299.1528128, "TOY");
      default:
        throw new IllegalArgumentException("No geodetic datum with code " + aCode);
    }
  }

  private static ILcdGeodeticDatum datum(double aDx, double aDy, double aDz, double aA, double aInverseF, String aName) {
    TLcdEllipsoid ellipsoid = new TLcdEllipsoid();
    ellipsoid.initializeA1OverF(aA, aInverseF);
    return new TLcdGeodeticDatum(aDx, aDy, aDz, 0, 0, 0, 1, ellipsoid, WGS_84, aName);
  }
}
