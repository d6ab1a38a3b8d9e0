/*
 * Builds a TLcdAISKeyPropertiesAnnotation for a data type from property names given at
 * construction. When a type builder asks for the annotation, each name is looked up on that type
 * in order, and the properties found become the key properties. A name the type does not have
 * throws IllegalArgumentException.
 */
package com.luciad.internal.ais.model;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.TLcdAISKeyPropertiesAnnotation;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;

import java.util.ArrayList;
import java.util.List;

public class TLinAISKeyPropertiesAnnotationFactory implements TLcdDataTypeBuilder.TypeAnnotationFactory<TLcdAISKeyPropertiesAnnotation> {

  /**
   * The varargs array is stored as given, not copied.
   */
  private final String[] propertyNames;

  public TLinAISKeyPropertiesAnnotationFactory(String... aPropertyNames) {
    propertyNames = aPropertyNames;
  }

  @Override
  public TLcdAISKeyPropertiesAnnotation createAnnotation(TLcdDataType aType) {
    List<TLcdDataProperty> properties = new ArrayList<TLcdDataProperty>(propertyNames.length);
    for (String name : propertyNames) {
      TLcdDataProperty property = TLcdAISDataTypes.getProperty(aType, name);
      if (property == null) {
        throw new IllegalArgumentException("Could not find property " + name + " on type " + aType);
      }
      properties.add(property);
    }
    return new TLcdAISKeyPropertiesAnnotation(properties);
  }
}
