// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
  private List<Object> fPossibleValues = Collections.emptyList();
  private List<TLcdDataProperty> fProperties = Collections.emptyList();
  private List<TLcdDataProperty> fDeclaredProperties = Collections.emptyList();
  private Map<String, TLcdDataProperty> fPropertiesByName = Collections.emptyMap();
  private final List<ILcdAnnotation> fAnnotations = new CopyOnWriteArrayList<>();
  private final List<TLcdDataTypeBuilder.TypeAnnotationFactory<?>> fAnnotationFactories = new ArrayList<>();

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

  void setPossibleValues(List<Object> aPossibleValues) {
    fPossibleValues = Collections.unmodifiableList(new ArrayList<>(aPossibleValues));
  }

  void setProperties(List<TLcdDataProperty> aInherited, List<TLcdDataProperty> aDeclared) {
    List<TLcdDataProperty> all = new ArrayList<>(aInherited);
    all.addAll(aDeclared);
    Map<String, TLcdDataProperty> byName = new LinkedHashMap<>();
    for (TLcdDataProperty property : all) {
      byName.put(property.getName(), property);
    }
    fProperties = Collections.unmodifiableList(all);
    fDeclaredProperties = Collections.unmodifiableList(new ArrayList<>(aDeclared));
    fPropertiesByName = byName;
  }

  List<TLcdDataTypeBuilder.TypeAnnotationFactory<?>> getAnnotationFactories() {
    return fAnnotationFactories;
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
   * Returns the properties declared by this type itself, in declaration order.
   */
  public List<TLcdDataProperty> getDeclaredProperties() {
    return fDeclaredProperties;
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
   * Returns the values this (enumeration) type is limited to, or an empty list if it is not.
   */
  public List<Object> getPossibleValues() {
    return fPossibleValues;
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
    if (aAnnotation == null) {
      throw new NullPointerException("aAnnotation");
    }
    fAnnotations.add(aAnnotation);
  }

  /**
   * Returns the first annotation of the given class on this type or, if it has none, on its
   * nearest super type that has one; null if there is none.
   */
  public <T> T getAnnotation(Class<T> aAnnotationClass) {
    for (TLcdDataType type = this; type != null; type = type.fSuperType) {
      for (ILcdAnnotation annotation : type.fAnnotations) {
        if (aAnnotationClass.isInstance(annotation)) {
          return aAnnotationClass.cast(annotation);
        }
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return fName;
  }
}
