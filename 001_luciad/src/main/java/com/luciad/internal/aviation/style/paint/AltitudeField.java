/*
 * Names the two altitude texts of a stamp; both report String.
 */
package com.luciad.internal.aviation.style.paint;

public enum AltitudeField {
  ALTITUDE_LARGE,
    ALTITUDE_SMALL,;

  private Class type = String.class;

  public Class getType() {
    return type;
  }
}
