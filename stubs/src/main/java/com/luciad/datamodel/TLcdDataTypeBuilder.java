// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Configures one type while its data model is built; obtained from
 * {@link TLcdDataModelBuilder#typeBuilder}. Types of the same model may be named before their
 * own builder is made; names are resolved when the model is created.
 */
public class TLcdDataTypeBuilder {

  /**
   * Creates an annotation for a type.
   *
   * @param <T> the annotation class
   */
  public interface TypeAnnotationFactory<T extends ILcdAnnotation> {

    /**
     * Creates the annotation for the given (complete) type.
     */
    T createAnnotation(TLcdDataType aType);
  }

  private final String fName;
  private String fSuperTypeName;
  private TLcdDataType fSuperType;
  private Class<?> fInstanceClass;
  private boolean fPrimitive;
  private final List<TLcdDataPropertyBuilder> fProperties = new ArrayList<>();

  TLcdDataTypeBuilder(String aName) {
    fName = aName;
  }

  /**
   * Sets the super type by the name of a type of the same model.
   */
  public TLcdDataTypeBuilder superType(String aSuperTypeName) {
    fSuperTypeName = aSuperTypeName;
    fSuperType = null;
    return this;
  }

  /**
   * Sets the super type to a type of an already created model.
   */
  public TLcdDataTypeBuilder superType(TLcdDataType aSuperType) {
    fSuperType = aSuperType;
    fSuperTypeName = null;
    return this;
  }

  /**
   * Sets the Java class of the instances. Without one, a type takes that of its super type, or
   * else {@link TLcdDataObject} (or {@link Object} for a primitive type).
   */
  public TLcdDataTypeBuilder instanceClass(Class<?> aInstanceClass) {
    fInstanceClass = aInstanceClass;
    return this;
  }

  /**
   * Sets whether the type is primitive: its values are single Java objects, not data objects.
   */
  public TLcdDataTypeBuilder primitive(boolean aPrimitive) {
    fPrimitive = aPrimitive;
    return this;
  }

  /**
   * Limits the type to the given values. Nothing here reads them back, so they are not kept.
   */
  public TLcdDataTypeBuilder possibleValues(Object... aValues) {
    return this;
  }

  /**
   * Adds a property whose values are of the given type.
   */
  public TLcdDataPropertyBuilder addProperty(String aName, TLcdDataType aType) {
    if (aType == null) {
      throw new NullPointerException("Type of property " + fName + "." + aName + " is null");
    }
    return add(new TLcdDataPropertyBuilder(aName, aType, null));
  }

  /**
   * Adds a property whose values are of the type with the given name in the same model.
   */
  public TLcdDataPropertyBuilder addProperty(String aName, String aTypeName) {
    if (aTypeName == null) {
      throw new NullPointerException("Type of property " + fName + "." + aName + " is null");
    }
    return add(new TLcdDataPropertyBuilder(aName, null, aTypeName));
  }

  private TLcdDataPropertyBuilder add(TLcdDataPropertyBuilder aProperty) {
    for (TLcdDataPropertyBuilder property : fProperties) {
      if (property.getName().equals(aProperty.getName())) {
        throw new IllegalArgumentException("Type " + fName + " already has a property " + aProperty.getName());
      }
    }
    fProperties.add(aProperty);
    return aProperty;
  }

  String getName() {
    return fName;
  }

  String getSuperTypeName() {
    return fSuperTypeName;
  }

  TLcdDataType getSuperType() {
    return fSuperType;
  }

  Class<?> getInstanceClass() {
    return fInstanceClass;
  }

  boolean isPrimitive() {
    return fPrimitive;
  }

  List<TLcdDataPropertyBuilder> getProperties() {
    return fProperties;
  }
}
