/*
 * Three bearing references (True, Grid and Magnetic) are the only instances the private
 * constructor permits. Compare them by identity and print their label with toString.
 */
package com.luciad.ais.model.attribute;

/**
 * This class represents a magnetic reference.
 */

public class MagneticReference {

  public static final MagneticReference TRUE = new MagneticReference("True");
  public static final MagneticReference GRID = new MagneticReference("Grid");
  public static final MagneticReference MAGNETIC = new MagneticReference("Magnetic");

  private String label;

  private MagneticReference(String aLabel) {
    super();
    label = aLabel;
  }

  public String toString() {
    return label;
  }
}
