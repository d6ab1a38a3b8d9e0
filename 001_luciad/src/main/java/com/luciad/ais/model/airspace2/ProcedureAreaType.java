/*
 * Fixed set of procedure area kinds as shared constants. The private constructor allows only these
 * two instances, so compare them by identity; toString prints their label.
 */
package com.luciad.ais.model.airspace2;

public class ProcedureAreaType {

  public static final ProcedureAreaType CONVENTIONAL_MSA_CIRCLE = new ProcedureAreaType("Conventional MSA Circle");

  public static final ProcedureAreaType TERMINAL_ARRIVAL_AREA = new ProcedureAreaType("Terminal Arrival Area");

  private final String label;

  private ProcedureAreaType(String aLabel) {
    label = aLabel;
  }

  public String toString() {
    return label;
  }
}
