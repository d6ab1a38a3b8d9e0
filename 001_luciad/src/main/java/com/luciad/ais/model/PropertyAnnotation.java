/*
 * Holds a read-only view of a list of data properties, for use as a data-model annotation.
 */
package com.luciad.ais.model;

import com.luciad.datamodel.ILcdAnnotation;
import com.luciad.datamodel.TLcdDataProperty;

import java.util.Collections;
import java.util.List;

/**
 * Annotation that holds an unmodifiable list of data properties.
 */
public class PropertyAnnotation implements ILcdAnnotation {
  private final List<TLcdDataProperty> properties;

  public PropertyAnnotation(List<TLcdDataProperty> aProperties) {
    // The list is wrapped rather than copied, so later changes to the caller's list still show
    // through, and a null list throws NullPointerException.
    properties = Collections.unmodifiableList(aProperties);
  }

  public List<TLcdDataProperty> getProperties() {
    return properties;
  }
}
