package com.luciad.internal.aviation.style.paint;

/**
 * Encapsulates information of both type and name of the fields present in a NAVAID label.
 */
public enum NavaidLabelField {
  /**
   * Every field is declared as String, and the painter casts each resolved value to String.
   */
  NAME( String.class ),
  TYPE( String.class ),
  LATITUDE( String.class ),
  LONGITUDE( String.class ),
  FREQUENCY( String.class ),
  IDENTIFIER( String.class ),
  MORSE_CODE( String.class );

  private Class type;

  private NavaidLabelField( Class aType ) {

    type = aType;
  }

  private NavaidLabelField() {
    this( String.class );
  }

  public Class getType() {
    return type;
  }
}
