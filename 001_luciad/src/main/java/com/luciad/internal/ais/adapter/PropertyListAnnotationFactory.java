/*
 * Builds a PropertyAnnotation that lists a type's properties in the order the names were given to
 * the constructor; the data type builder calls createAnnotation.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.PropertyAnnotation;
import com.luciad.datamodel.ILcdAnnotation;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Type annotation factory to find a property list by the given names
 */
public class PropertyListAnnotationFactory implements TLcdDataTypeBuilder.TypeAnnotationFactory<PropertyAnnotation> {

  private final String[] propertyNames;

  public PropertyListAnnotationFactory(String... aPropertyName) {
    // Keeps the caller's varargs array as given, so later changes to that array change which
    // properties are resolved.
    propertyNames = aPropertyName;
  }

  /**
   * Throws IllegalArgumentException on the first name the type lacks, so no partial annotation is
   * returned.
   */
  public PropertyAnnotation createPropertyAnnotation(TLcdDataType aDataType) {
    List<TLcdDataProperty> properties = new ArrayList<TLcdDataProperty>(propertyNames.length);
    for (String propertyName : propertyNames) {
      TLcdDataProperty property = AisDataModel.findProperty(aDataType, propertyName);
      if (property == null) {
        throw new IllegalArgumentException("Could not find property " + propertyName + " on type " + aDataType);
      }
      properties.add(property);
    }
    return new PropertyAnnotation(properties);
  }

  @Override
  public ILcdAnnotation createAnnotation(TLcdDataType aType) {
    return createPropertyAnnotation(aType);
  }

}
