package com.luciad.ais.model;

import com.luciad.datamodel.ILcdAnnotation;
import com.luciad.datamodel.TLcdDataProperty;

import java.util.Collections;
import java.util.List;

/**
 * Annotation that defines the key properties of a data type.
 */
public class TLcdAISKeyPropertiesAnnotation implements ILcdAnnotation {

  private final List<TLcdDataProperty> keyProperties;

  /**
   * Creates a TLcdAISKeyPropertiesAnnotation annotation.
   *
   * @param aProperties the key properties; kept as an unmodifiable view.
   */
  public TLcdAISKeyPropertiesAnnotation(List<TLcdDataProperty> aProperties) {
    // This is a view, not a copy, so later changes to the caller's list still show through. A null
    // list makes Collections.unmodifiableList throw NullPointerException here.
    keyProperties = Collections.unmodifiableList(aProperties);
  }

  /**
   * The same view is returned on every call. Callers that try to add, remove or set elements get
   * UnsupportedOperationException.
   */
  public List<TLcdDataProperty> getKeyProperties() {
    return keyProperties;
  }

}
