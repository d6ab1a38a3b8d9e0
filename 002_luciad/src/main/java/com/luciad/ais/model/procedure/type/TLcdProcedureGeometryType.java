/*
 * Typesafe enumeration of procedure geometry kinds; only the four constants below exist, since the
 * constructor is private.
 */
package com.luciad.ais.model.procedure.type;

public class TLcdProcedureGeometryType {

  public static final TLcdProcedureGeometryType NORMAL                = new TLcdProcedureGeometryType("Normal");
  public static final TLcdProcedureGeometryType CONNECTOR             = new TLcdProcedureGeometryType("Connector");
  public static final TLcdProcedureGeometryType DECORATION            = new TLcdProcedureGeometryType("Decoration");
  public static final TLcdProcedureGeometryType ERROR                 = new TLcdProcedureGeometryType("Error");

  /**
   * Set once by the constructor; the null initializer is always replaced, so toString returns the
   * constant's label.
   */
  private String fName = null;

  private TLcdProcedureGeometryType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
