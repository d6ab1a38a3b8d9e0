/*
 * Final typesafe enumeration of procedure leg types, each identified by a two-letter code that is
 * also its toString value. The private constructor restricts instances to the twenty-five
 * constants declared here, which are created when the class is first loaded. Since equals and
 * hashCode are inherited from Object, callers compare leg types with == and can use them as map
 * keys by identity.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegType {

  public static final TLcdProcedureLegType AF = new TLcdProcedureLegType("AF");
  public static final TLcdProcedureLegType CA = new TLcdProcedureLegType("CA");
  public static final TLcdProcedureLegType CD = new TLcdProcedureLegType("CD");
  public static final TLcdProcedureLegType CF = new TLcdProcedureLegType("CF");
  public static final TLcdProcedureLegType CI = new TLcdProcedureLegType("CI");
  public static final TLcdProcedureLegType CR = new TLcdProcedureLegType("CR");
  public static final TLcdProcedureLegType DF = new TLcdProcedureLegType("DF");
  public static final TLcdProcedureLegType FA = new TLcdProcedureLegType("FA");
  public static final TLcdProcedureLegType FC = new TLcdProcedureLegType("FC");
  public static final TLcdProcedureLegType FD = new TLcdProcedureLegType("FD");
  public static final TLcdProcedureLegType FM = new TLcdProcedureLegType("FM");
  public static final TLcdProcedureLegType HA = new TLcdProcedureLegType("HA");
  public static final TLcdProcedureLegType HF = new TLcdProcedureLegType("HF");
  public static final TLcdProcedureLegType HM = new TLcdProcedureLegType("HM");
  /**
   * Distinct from TLcdProcedureLegIAPFixRole.IF, which shares the field name but is a different
   * type with a different label.
   */
  public static final TLcdProcedureLegType IF = new TLcdProcedureLegType("IF");
  public static final TLcdProcedureLegType PI = new TLcdProcedureLegType("PI");
  public static final TLcdProcedureLegType RF = new TLcdProcedureLegType("RF");
  public static final TLcdProcedureLegType TF = new TLcdProcedureLegType("TF");
  public static final TLcdProcedureLegType VA = new TLcdProcedureLegType("VA");
  public static final TLcdProcedureLegType VD = new TLcdProcedureLegType("VD");
  public static final TLcdProcedureLegType VI = new TLcdProcedureLegType("VI");
  public static final TLcdProcedureLegType VM = new TLcdProcedureLegType("VM");
  public static final TLcdProcedureLegType VR = new TLcdProcedureLegType("VR");
  /**
   * FT and PT come after the alphabetical run, but their position changes nothing, as no ordinal
   * or ordering is defined.
   */
  public static final TLcdProcedureLegType FT = new TLcdProcedureLegType("FT");
  public static final TLcdProcedureLegType PT = new TLcdProcedureLegType("PT");

  private String fName = null;

  private TLcdProcedureLegType(String aName) {
    fName = aName;
  }

  /**
   * Returns the same code as the field name, e.g. CF.toString() is "CF".
   */
  public String toString() {
    return fName;
  }

}
