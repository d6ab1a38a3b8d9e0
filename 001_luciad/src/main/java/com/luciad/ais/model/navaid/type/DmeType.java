/*
 * Fixed set of DME facility types. Each constant stores a display description and enters itself in
 * a static map under its numeric string code, so that fromCode can find it.
 */
package com.luciad.ais.model.navaid.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum that defines the type of a DME facility.
 */
public class DmeType {

  /**
   * This field must be declared before the constants. Static initializers run in textual order, so
   * the map has to exist before the constructors use it.
   */
  private static Map codeMap = new HashMap();

  public static final DmeType VOR = new DmeType("1", "VOR");
  public static final DmeType VORTAC = new DmeType("2", "VORTAC");
  public static final DmeType TACAN = new DmeType("3", "TACAN");
  public static final DmeType VOR_DME = new DmeType("4", "VOR-DME");
  public static final DmeType NDB = new DmeType("5", "NDB");
  public static final DmeType NDB_DME = new DmeType("7", "NDB-DME");
  public static final DmeType DME = new DmeType("9", "DME");
  public static final DmeType ILS_DME = new DmeType("10", "ILS-DME");
  public static final DmeType MLS_DME = new DmeType("11", "MLS-DME");

  private String description;

  private DmeType(String aCode, String aDescription) {
    description = aDescription;

    codeMap.put(aCode, this);
  }

  /**
   * Codes that no constant registers, such as "6" or "8", return null.
   */
  public static DmeType fromCode(String aCode) {
    return (DmeType) codeMap.get(aCode);
  }

  @Override
  public String toString() {
    return description;
  }

}
