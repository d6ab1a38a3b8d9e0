package com.luciad.ais.geodesy;

import com.luciad.geodesy.ILcdGeodeticDatum;
import com.luciad.geodesy.TLcdDMA1987bEllipsoidFactory;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geodesy.TLcdGeodeticDatum;
import com.luciad.geodesy.TLcdJPLGeodeticDatumFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * TLcdDefaultAISGeodeticDatumProvider defines a set of geodetic datums.
 * Its <code>retrieveGeodeticDatum</code> method returns the datum whose label matches the id.
 */
public class TLcdDefaultAISGeodeticDatumProvider implements ILcdAISGeodeticDatumProvider {

  /**
   * Every datum below calls this factory while the class initializes. Java runs static
   * initializers in textual order, so this field must stay above the first datum constant or those
   * calls would see null.
   */
  private static final TLcdDMA1987bEllipsoidFactory dma1987bEllipsoidFactory = new TLcdDMA1987bEllipsoidFactory();

  /**
   * Must stay above ARF through TOY for the same textual-order reason. It is not final, but
   * nothing in this class reassigns it.
   */
  private static TLcdJPLGeodeticDatumFactory jplDatumFactory = new TLcdJPLGeodeticDatumFactory();

  /**
   * The World Geodetic System 1984 (WGS84) is a standard for use in cartography, geodesy, and navigation.
   * It comprises a standard coordinate system for the Earth, a standard spheroidal reference surface (the datum or reference ellipsoid)
   * for raw altitude data, and a gravitational equipotential surface (the geoid) that defines the nominal sea level.
   */
  public static final ILcdGeodeticDatum WGS_84 = new TLcdGeodeticDatum();

  /**
   * Used only by Danish_GI_1934. Unlike the other datums, which take their ellipsoids from the DMA
   * factory, this one takes a locally built ellipsoid.
   */
  private static final TLcdEllipsoid referenceEllipsoid = new TLcdEllipsoid();
  static {
    // This block sits above Danish_GI_1934, so the ellipsoid is filled in before that datum is
    // constructed with it. If it were moved below that constant, the datum would receive an
    // ellipsoid that has not been initialized yet.
    referenceEllipsoid.initializeA1OverF( 6377104.4, 1. / 300. );
  }

  /**
   * Austria National System
   */
  public static final TLcdGeodeticDatum AUSTRIA_NS = new TLcdGeodeticDatum(
      595.6, 87.3, 473.3,//TDouble aDx, TDouble aDy, TDouble aDz,
      23.268147811171073E-6, 325.30998002449865E-9, 28.04647145218666E-6, 1.000002555,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "ANS"//String aLabel){
  );

  /**
   * Belgium 1950
   */
  public static final TLcdGeodeticDatum BELGIUM_50 = new TLcdGeodeticDatum(
      -55., 49., -158.,//TDouble aDx, TDouble aDy, TDouble aDz,
      0.0, 0.0, 0.0, 1.0,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "BEL"//String aLabel){
  );

  /**
   * BERNE 1873
   */
  public static final TLcdGeodeticDatum BERNE_1873 = new TLcdGeodeticDatum(
      649d, 9d, 376d,//TDouble aDx, TDouble aDy, TDouble aDz,
      0, 0, 0, 1,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 2 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "BRN"//String aLabel){
  );

  /**
   * CH-1903
   */
  public static final TLcdGeodeticDatum CH_1903 = new TLcdGeodeticDatum(
      660.1d, 13.1, 369.2d,//TDouble aDx, TDouble aDy, TDouble aDz,
      3.901780505569545E-6, 2.8007686357697892E-6, 4.616395871525002E-6, 1.0000056600000,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 2 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "CHI"//String aLabel){
  );

  /**
   * DANISH GI 1934<br>
   * The Three-parameters translation
   */
  public static final TLcdGeodeticDatum Danish_GI_1934 = new TLcdGeodeticDatum(
      662. ,18., 734.,//TDouble aDx, TDouble aDy, TDouble aDz,
      0, 0, 0, 1,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      referenceEllipsoid,//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "DGI"//String aLabel){
  );

  /**
   * Portugal Datum 73
   */
  public static final TLcdGeodeticDatum PORTUGAL_DLX = new TLcdGeodeticDatum(
      504.1D, -220.9D, 563D,//TDouble aDx, TDouble aDy, TDouble aDz,
      0, 0, -2.68586779334683E-6, 1.00000022,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 2 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "DLX"//String aLabel){
  );

  /**
   * European 1950
   */
  public static final TLcdGeodeticDatum EUROPEAN_1950 = new TLcdGeodeticDatum(
      -87d, -98d, -121d,//TDouble aDx, TDouble aDy, TDouble aDz,
      0, 0, 0, 1,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "EUS"//String aLabel){
  );

  /**
   * European Datum 79
   */
  public static final TLcdGeodeticDatum EUROPEAN_1979 = new TLcdGeodeticDatum(
      -86d, -98d, -119d,//TDouble aDx, TDouble aDy, TDouble aDz,
      0, 0, 0, 1,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "EUT"//String aLabel){
  );

  /**
   * Greek GGRS 87
   */
  public static final TLcdGeodeticDatum GGRS_87 = new TLcdGeodeticDatum(
      199.6, -75.1, -246.3,//TDouble aDx, TDouble aDy, TDouble aDz,
      9.793236358412627E-8, 1.648366515772422E-8, 6.544984694978735E-8, 0.999999985,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 10 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "GRK"//String aLabel){
  );


  /**
   * Hjorsey 1955
   */
  public static final TLcdGeodeticDatum HJORSEY_55 = new TLcdGeodeticDatum(
      -73d, 46d, -86d,//TDouble aDx, TDouble aDy, TDouble aDz,
      0, 0, 0, 1,//TDouble aRx, TDouble aRy, TDouble aRz, TDouble aDScale,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),//ILcdEllipsoid aEllipsoid,
      WGS_84,//ILcdGeodeticDatum aFrom,
      "HJO"//String aLabel){
  );

  /**
   * Nouvelle Triangulation De France
   */
  public static final TLcdGeodeticDatum NOUVELLE_TRIANGULATION_DE_FRANCE = new TLcdGeodeticDatum(
      -168d, -60d, 320d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 5 ),
      WGS_84,
      "IGF"
  );

  /**
   * Nouvelle Triangulation De Luxembourg
   */
  public static final TLcdGeodeticDatum NOUVELLE_TRIANGULATION_DE_LUXEMBOURG = new TLcdGeodeticDatum(
      -262d, 75d, 25d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),
      WGS_84,
      "IGL"
  );

  /**
   * Irish 1965
   */
  public static final TLcdGeodeticDatum IRELAND_65 = new TLcdGeodeticDatum(
      506d, -122d, 611d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 15 ),
      WGS_84,
      "IRL"
  );

  /**
   * North American 1927
   */
  public static final TLcdGeodeticDatum NORTH_AMERICAN_1927 = new TLcdGeodeticDatum(
      -8d, 160d, 176d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 4 ),
      WGS_84,
      "NAS"
  );

  /**
   * North American 1983<br>
   * All transformation parameters are zero: Tx = Ty = Tz = Rx = Ry = Rz = 0, scale 1.
   */
  public static final TLcdGeodeticDatum NORTH_AMERICAN_1983 = new TLcdGeodeticDatum(
      0d, 0d, 0d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 10 ),
      WGS_84,
      "NAW"
  );

  /**
   * Ordnance Survey of Great Britain 36
   */
  public static final TLcdGeodeticDatum ORDNANCE_SURVEY_OF_GREAT_BRITAIN_36 = new TLcdGeodeticDatum(
      375d, -111d, 431d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 0 ),
      WGS_84,
      "OGB"
  );

  /**
   * Potsdam
   */
  public static final TLcdGeodeticDatum POTSDAM = new TLcdGeodeticDatum(
      587d, 16d, 393d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 2 ),
      WGS_84,
      "POT"
  );

  /**
   * Portugal 1973
   */
  public static final TLcdGeodeticDatum PORTUGAL_1973 = new TLcdGeodeticDatum(
      -227d, 97.5, 35.4,
      0, 0, -2.68586779334683E-6, 1.00000022,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),
      WGS_84,
      "PRD"
  );
  /**
   * Reseau National Belge 1972
   */
  public static final TLcdGeodeticDatum RNB_72 = new TLcdGeodeticDatum(
      -104d, 80d, -75d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 13 ),
      WGS_84,
      "RNB"
  );

  /**
   * RT90
   */
  public static final TLcdGeodeticDatum RT90 = new TLcdGeodeticDatum(
      424.3, -80.5, 613.1,
      2.1314833489980745E-5, -9.631308588922043E-6, 2.5135650110805E-5, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 2 ),
      WGS_84,
      "STO"
  );

  /**
   * World Geodetic System 1972
   */
  public static final TLcdGeodeticDatum WGS_72 = new TLcdGeodeticDatum(
      0d, 0, 4.5,
      0, 0, -2.68586779334683E-6, 1.00000022,
      dma1987bEllipsoidFactory.createEllipsoid( 21 ),
      WGS_84,
      "WGC"
  );

  /**
   * NTH
   */
  public static final TLcdGeodeticDatum NTH = new TLcdGeodeticDatum(
      719d, 47d, 640d,
      0, 0, 0, 1,
      dma1987bEllipsoidFactory.createEllipsoid( 2 ),
      WGS_84,
      "NTH"
  );

  /**
   * These five datums come from the JPL factory by numeric code instead of explicit transformation
   * parameters. Like the constants above, they are built once, at class initialization, and shared
   * by every caller.
   */
  public static final ILcdGeodeticDatum ARF = jplDatumFactory.createGeodeticDatum( 1114 );
  public static final ILcdGeodeticDatum CAP = jplDatumFactory.createGeodeticDatum( 1128 );
  public static final ILcdGeodeticDatum KEA = jplDatumFactory.createGeodeticDatum( 1158 );
  public static final ILcdGeodeticDatum MER = jplDatumFactory.createGeodeticDatum( 1166 );
  public static final ILcdGeodeticDatum TOY = jplDatumFactory.createGeodeticDatum( 1230 );

  /**
   * The labelled datums above, by label. The five factory datums are listed under their constant
   * names.
   */
  private static final Map<String, ILcdGeodeticDatum> DATUMS_BY_LABEL = new HashMap<String, ILcdGeodeticDatum>();

  static {
    TLcdGeodeticDatum[] labelled = {AUSTRIA_NS, BELGIUM_50, BERNE_1873, CH_1903, Danish_GI_1934, PORTUGAL_DLX,
        EUROPEAN_1950, EUROPEAN_1979, GGRS_87, HJORSEY_55, NOUVELLE_TRIANGULATION_DE_FRANCE,
        NOUVELLE_TRIANGULATION_DE_LUXEMBOURG, IRELAND_65, NORTH_AMERICAN_1927, NORTH_AMERICAN_1983,
        ORDNANCE_SURVEY_OF_GREAT_BRITAIN_36, POTSDAM, PORTUGAL_1973, RNB_72, RT90, WGS_72, NTH};
    for (TLcdGeodeticDatum datum : labelled) {
      DATUMS_BY_LABEL.put(datum.getName(), datum);
    }
    DATUMS_BY_LABEL.put("ARF", ARF);
    DATUMS_BY_LABEL.put("CAP", CAP);
    DATUMS_BY_LABEL.put("KEA", KEA);
    DATUMS_BY_LABEL.put("MER", MER);
    DATUMS_BY_LABEL.put("TOY", TOY);
  }

  /**
   * Every datum constant here passes WGS_84 as its aFrom datum, so WGS_84 has to be declared
   * before all of them. A later declaration would pass null at construction time.
   */
  @Override
  public ILcdGeodeticDatum retrieveGeodeticDatum( String aGeodeticDatumId ) {
    // The id is matched exactly against the labels given to the constants above, such as "ANS"
    // or "NTH"; an unknown id gives null.
    return DATUMS_BY_LABEL.get( aGeodeticDatumId );
  }
}
