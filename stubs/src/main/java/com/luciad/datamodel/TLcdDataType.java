// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A type of a data model: a name, an optional super type, an ordered list of properties (the
 * inherited ones first, then the declared ones) and the Java class of its instances. Types are
 * made by {@link TLcdDataModelBuilder}; after that only annotations can be added.
 */
public class TLcdDataType {

  private final TLcdDataModel fDataModel;
  private final String fName;
  private final boolean fPrimitive;
  private TLcdDataType fSuperType;
  private Class<?> fInstanceClass;
  private List<TLcdDataProperty> fProperties = Collections.emptyList();
  private Map<String, TLcdDataProperty> fPropertiesByName = Collections.emptyMap();
  private final List<ILcdAnnotation> fAnnotations = new CopyOnWriteArrayList<>();

  TLcdDataType(TLcdDataModel aDataModel, String aName, boolean aPrimitive) {
    fDataModel = aDataModel;
    fName = aName;
    fPrimitive = aPrimitive;
  }

  // Set up by TLcdDataModelBuilder while it builds the model.

  void setSuperType(TLcdDataType aSuperType) {
    fSuperType = aSuperType;
  }

  void setInstanceClass(Class<?> aInstanceClass) {
    fInstanceClass = aInstanceClass;
  }

  void setProperties(List<TLcdDataProperty> aProperties) {
    Map<String, TLcdDataProperty> byName = new LinkedHashMap<>();
    for (TLcdDataProperty property : aProperties) {
      byName.put(property.getName(), property);
    }
    fProperties = Collections.unmodifiableList(aProperties);
    fPropertiesByName = byName;
  }

  /**
   * Returns the name of this type, unique within its data model.
   */
  public String getName() {
    return fName;
  }

  /**
   * Returns the display name of this type (its name).
   */
  public String getDisplayName() {
    return fName;
  }

  /**
   * Returns the data model that declares this type.
   */
  public TLcdDataModel getDataModel() {
    return fDataModel;
  }

  /**
   * Returns the super type, or null if this type has none.
   */
  public TLcdDataType getSuperType() {
    return fSuperType;
  }

  /**
   * Tells whether values of the given type are values of this type: the given type is this type
   * or one of its (indirect) sub types.
   */
  public boolean isAssignableFrom(TLcdDataType aType) {
    for (TLcdDataType type = aType; type != null; type = type.fSuperType) {
      if (type == this) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns all properties: those of the super type first, then the declared ones, each in
   * declaration order. A property's index is its position in this list.
   */
  public List<TLcdDataProperty> getProperties() {
    return fProperties;
  }

  /**
   * Returns the property (declared or inherited) with the given name, or null.
   */
  public TLcdDataProperty getProperty(String aName) {
    return fPropertiesByName.get(aName);
  }

  /**
   * Returns the property with the given name declared by this type itself, or null.
   */
  public TLcdDataProperty getDeclaredProperty(String aName) {
    TLcdDataProperty property = fPropertiesByName.get(aName);
    return property != null && property.getDeclaringType() == this ? property : null;
  }

  /**
   * Tells whether this is a primitive type: its values are single Java objects of the instance
   * class, not data objects with properties.
   */
  public boolean isPrimitive() {
    return fPrimitive;
  }

  /**
   * Returns the Java class of the instances of this type.
   */
  public Class<?> getInstanceClass() {
    return fInstanceClass;
  }

  /**
   * Adds an annotation to this type.
   */
  public void addAnnotation(ILcdAnnotation aAnnotation) {
    fAnnotations.add(Objects.requireNonNull(aAnnotation, "aAnnotation"));
  }

  /**
   * Returns the first annotation of the given class on this type or, if it has none, on its
   * nearest super type that has one; null if there is none.
   */
  public <T> T getAnnotation(Class<T> aAnnotationClass) {
    for (TLcdDataType type = this; type != null; type = type.fSuperType) {
      T annotation = TLcdDataModel.findAnnotation(type.fAnnotations, aAnnotationClass);
      if (annotation != null) {
        return annotation;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return fName;
  }
}
