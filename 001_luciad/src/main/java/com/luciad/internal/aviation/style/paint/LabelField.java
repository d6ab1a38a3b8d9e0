/*
 * Names the five text fields of a limits label; every constant uses the no-argument constructor,
 * so each type is String.
 */
package com.luciad.internal.aviation.style.paint;

public enum LabelField {
  NAME,
    TYPE,
    UPPER_LIMIT_STRING,
    LOWER_LIMIT_STRING,
    CONTROLLING_AGENCY,;

  private Class type;

  private LabelField() {
    type = String.class;
  }

  private LabelField( Class aType ) {
    type = aType;
  }

  public Class getType() {
    return type;
  }
}
