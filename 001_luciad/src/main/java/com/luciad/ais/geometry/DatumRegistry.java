/*
 * Builds a fixed set of geodetic datums once and exposes them as public static constants.
 * Twenty-two are HelmertDatum shifts to wgs84 with a short code name: twenty-one of these use
 * ellipsoids from an EllipsoidFactory, and dgiDatum uses a locally configured ellipsoid. Five more
 * come from a datum factory keyed by number. The class implements DatumProvider for lookup by
 * name.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.EllipsoidFactory;
import com.luciad.geodesy.GeodeticDatum;
import com.luciad.geodesy.HelmertDatum;
import com.luciad.geodesy.MutableEllipsoid;
import com.luciad.geodesy.TLcdJPLGeodeticDatumFactory;

public class DatumRegistry implements DatumProvider {
  /**
   * Provides the ellipsoid for every HelmertDatum here except dgiDatum, selected by the integer
   * passed to createEllipsoid.
   */
  private static final EllipsoidFactory ellipsoidFactory = new EllipsoidFactory();
  private static TLcdJPLGeodeticDatumFactory jplFactory = new TLcdJPLGeodeticDatumFactory();
  /**
   * A default-constructed HelmertDatum, passed as the reference datum to every HelmertDatum built
   * below.
   */
  public static final GeodeticDatum wgs84 = new HelmertDatum();
  /**
   * Used only by dgiDatum, whose ellipsoid is set by axis and flattening instead of a factory
   * selector.
   */
  private static final MutableEllipsoid ellipsoid;
  public static final HelmertDatum ansDatum;
  public static final HelmertDatum belDatum;
  public static final HelmertDatum brnDatum;
  public static final HelmertDatum chiDatum;
  public static final HelmertDatum dgiDatum;
  public static final HelmertDatum dlxDatum;
  public static final HelmertDatum eusDatum;
  public static final HelmertDatum eutDatum;
  public static final HelmertDatum grkDatum;
  public static final HelmertDatum hjoDatum;
  public static final HelmertDatum igfDatum;
  public static final HelmertDatum iglDatum;
  public static final HelmertDatum irlDatum;
  public static final HelmertDatum nasDatum;
  public static final HelmertDatum nawDatum;
  public static final HelmertDatum ogbDatum;
  public static final HelmertDatum potDatum;
  public static final HelmertDatum prdDatum;
  public static final HelmertDatum rnbDatum;
  public static final HelmertDatum stoDatum;
  public static final HelmertDatum wgcDatum;
  public static final HelmertDatum nthDatum;
  public static final GeodeticDatum epsgDatum1114;
  public static final GeodeticDatum epsgDatum1128;
  public static final GeodeticDatum epsgDatum1158;
  public static final GeodeticDatum epsgDatum1166;
  public static final GeodeticDatum epsgDatum1230;

  @Override
  public GeodeticDatum getDatum(String name) {
    return null;
  }

  static {
    // Static field initializers run in textual order before this block, so wgs84 and both
    // factories already exist here. The ellipsoid must be configured before dgiDatum is built from
    // it.
    ellipsoid = new MutableEllipsoid();
    ellipsoid.setAxisAndFlattening(6377104.4, 0.0033333333333333335);
    // Seven-parameter shifts (three translations, three rotations, scale) relative to wgs84.
    ansDatum = new HelmertDatum(595.6, 87.3, 473.3, 2.3268147811171073e-05, 3.2530998002449865e-07, 2.804647145218666e-05, 1.000002555, ellipsoidFactory.createEllipsoid(13), wgs84, "ANS");
    belDatum = new HelmertDatum(-55.0, 49.0, -158.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(13), wgs84, "BEL");
    brnDatum = new HelmertDatum(649.0, 9.0, 376.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(2), wgs84, "BRN");
    chiDatum = new HelmertDatum(660.1, 13.1, 369.2, 3.901780505569545e-06, 2.8007686357697892e-06, 4.616395871525002e-06, 1.00000566, ellipsoidFactory.createEllipsoid(2), wgs84, "CHI");
    dgiDatum = new HelmertDatum(662.0, 18.0, 734.0, 0.0, 0.0, 0.0, 1.0, ellipsoid, wgs84, "DGI");
    // dlxDatum, prdDatum and wgcDatum share the same single rotation and scale and differ only in
    // translation and ellipsoid.
    dlxDatum = new HelmertDatum(504.1, -220.9, 563.0, 0.0, 0.0, -2.68586779334683e-06, 1.00000022, ellipsoidFactory.createEllipsoid(2), wgs84, "DLX");
    eusDatum = new HelmertDatum(-87.0, -98.0, -121.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(13), wgs84, "EUS");
    eutDatum = new HelmertDatum(-86.0, -98.0, -119.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(13), wgs84, "EUT");
    grkDatum = new HelmertDatum(199.6, -75.1, -246.3, 9.793236358412627e-08, 1.648366515772422e-08, 6.544984694978735e-08, 0.999999985, ellipsoidFactory.createEllipsoid(10), wgs84, "GRK");
    hjoDatum = new HelmertDatum(-73.0, 46.0, -86.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(13), wgs84, "HJO");
    igfDatum = new HelmertDatum(-168.0, -60.0, 320.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(5), wgs84, "IGF");
    iglDatum = new HelmertDatum(-262.0, 75.0, 25.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(13), wgs84, "IGL");
    irlDatum = new HelmertDatum(506.0, -122.0, 611.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(15), wgs84, "IRL");
    nasDatum = new HelmertDatum(-8.0, 160.0, 176.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(4), wgs84, "NAS");
    // All translations and rotations are zero and the scale is one, so this shift is the identity
    // with respect to wgs84, on the same factory ellipsoid as grkDatum.
    nawDatum = new HelmertDatum(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(10), wgs84, "NAW");
    ogbDatum = new HelmertDatum(375.0, -111.0, 431.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(0), wgs84, "OGB");
    potDatum = new HelmertDatum(587.0, 16.0, 393.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(2), wgs84, "POT");
    prdDatum = new HelmertDatum(-227.0, 97.5, 35.4, 0.0, 0.0, -2.68586779334683e-06, 1.00000022, ellipsoidFactory.createEllipsoid(13), wgs84, "PRD");
    rnbDatum = new HelmertDatum(-104.0, 80.0, -75.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(13), wgs84, "RNB");
    stoDatum = new HelmertDatum(424.3, -80.5, 613.1, 2.1314833489980745e-05, -9.631308588922043e-06, 2.5135650110805e-05, 1.0, ellipsoidFactory.createEllipsoid(2), wgs84, "STO");
    wgcDatum = new HelmertDatum(0.0, 0.0, 4.5, 0.0, 0.0, -2.68586779334683e-06, 1.00000022, ellipsoidFactory.createEllipsoid(21), wgs84, "WGC");
    nthDatum = new HelmertDatum(719.0, 47.0, 640.0, 0.0, 0.0, 0.0, 1.0, ellipsoidFactory.createEllipsoid(2), wgs84, "NTH");
    // These five come from the datum factory by numeric code instead of explicit parameters; each
    // field name carries the same number.
    epsgDatum1114 = jplFactory.createDatum(1114);
    epsgDatum1128 = jplFactory.createDatum(1128);
    epsgDatum1158 = jplFactory.createDatum(1158);
    epsgDatum1166 = jplFactory.createDatum(1166);
    epsgDatum1230 = jplFactory.createDatum(1230);
  }
}
