// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel.transformation;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.internal.ogc.sld.model.TLinDataObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Converts data objects from one data model to another, following the
 * {@link TLcdDataModelMapping}s configured on it. Nested data objects and lists are converted too;
 * values of types that no mapping covers are passed on unchanged.
 */
public class TLcdTransformer {

  private final List<TLcdDataModelMapping> fMappings = new ArrayList<>();

  void addMapping(TLcdDataModelMapping aMapping) {
    fMappings.add(aMapping);
  }

  /**
   * Converts a data object and everything it holds.
   *
   * @param aObject the object to convert
   * @return the converted object, or the object itself when no mapping covers its type
   */
  public Object transform(ILcdDataObject aObject) {
    return transformValue(aObject);
  }

  /**
   * Returns a transformer that converts in the opposite direction.
   */
  public TLcdTransformer getInverse() {
    TLcdTransformer inverse = new TLcdTransformer();
    for (TLcdDataModelMapping mapping : fMappings) {
      inverse.addMapping(mapping.createInverse());
    }
    return inverse;
  }

  private Object transformValue(Object aValue) {
    if (aValue instanceof Collection) {
      List<Object> result = new ArrayList<>();
      for (Object element : (Collection<?>) aValue) {
        result.add(transformValue(element));
      }
      return result;
    }
    if (!(aValue instanceof ILcdDataObject)) {
      return aValue;
    }
    ILcdDataObject source = (ILcdDataObject) aValue;
    TLcdDataTypeMapping typeMapping = null;
    for (int i = 0; i < fMappings.size() && typeMapping == null; i++) {
      typeMapping = fMappings.get(i).findTypeMapping(source.getDataType());
    }
    if (typeMapping == null) {
      return aValue;
    }
    ILcdDataObject target = TLinDataObjectFactory.createDataObject(typeMapping.getTargetType());
    for (TLcdDataProperty property : source.getDataType().getProperties()) {
      Object value = source.getValue(property);
      if (value == null || (value instanceof Collection && ((Collection<?>) value).isEmpty())) {
        continue;
      }
      String targetName = typeMapping.getTargetPropertyName(property.getName());
      TLcdDataProperty targetProperty = target.getDataType().getProperty(targetName);
      if (targetProperty == null) {
        throw new IllegalArgumentException("Type " + target.getDataType().getName() + " has no property " + targetName +
                                           " for " + source.getDataType().getName() + "." + property.getName());
      }
      target.setValue(targetProperty, transformValue(value));
    }
    return target;
  }
}
