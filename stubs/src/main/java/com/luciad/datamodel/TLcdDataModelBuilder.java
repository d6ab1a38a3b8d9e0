// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a {@link TLcdDataModel} once: declare types with {@link #typeBuilder}, then call
 * {@link #createDataModel}, which resolves the type names (forward references included), lays out
 * the properties (inherited first, then declared) and gives every property its index.
 */
public class TLcdDataModelBuilder {

  private final String fName;
  private final Map<String, TLcdDataTypeBuilder> fTypeBuilders = new LinkedHashMap<>();
  private TLcdDataModelDisplayNameProvider fDisplayNameProvider;
  private boolean fCreated;

  /**
   * Creates a builder for a data model with the given name.
   */
  public TLcdDataModelBuilder(String aName) {
    fName = aName;
  }

  /**
   * Returns the builder of the type with the given name, making it on first use.
   */
  public TLcdDataTypeBuilder typeBuilder(String aTypeName) {
    checkNotCreated();
    TLcdDataTypeBuilder builder = fTypeBuilders.get(aTypeName);
    if (builder == null) {
      builder = new TLcdDataTypeBuilder(aTypeName);
      fTypeBuilders.put(aTypeName, builder);
    }
    return builder;
  }

  /**
   * Sets the provider of the display names of the properties.
   */
  public TLcdDataModelBuilder displayNameProvider(TLcdDataModelDisplayNameProvider aProvider) {
    checkNotCreated();
    fDisplayNameProvider = aProvider;
    return this;
  }

  /**
   * Creates the data model. Can be called once.
   *
   * @throws IllegalArgumentException if a type name is not declared in this builder, the super
   *                                  types form a cycle, or a type redeclares an inherited property
   */
  public TLcdDataModel createDataModel() {
    checkNotCreated();
    fCreated = true;
    TLcdDataModel model = new TLcdDataModel(fName);
    Map<TLcdDataType, TLcdDataTypeBuilder> builders = new LinkedHashMap<>();
    for (TLcdDataTypeBuilder builder : fTypeBuilders.values()) {
      TLcdDataType type = new TLcdDataType(model, builder.getName(), builder.isPrimitive());
      model.addType(type);
      builders.put(type, builder);
    }
    for (Map.Entry<TLcdDataType, TLcdDataTypeBuilder> entry : builders.entrySet()) {
      TLcdDataTypeBuilder builder = entry.getValue();
      TLcdDataType superType = builder.getSuperType();
      if (builder.getSuperTypeName() != null) {
        superType = resolve(model, builder.getSuperTypeName(), "super type of " + builder.getName());
      }
      entry.getKey().setSuperType(superType);
    }
    Set<TLcdDataType> done = Collections.newSetFromMap(new IdentityHashMap<>());
    Set<TLcdDataType> busy = Collections.newSetFromMap(new IdentityHashMap<>());
    for (TLcdDataType type : builders.keySet()) {
      complete(model, type, builders, done, busy);
    }
    return model;
  }

  private void complete(TLcdDataModel aModel, TLcdDataType aType, Map<TLcdDataType, TLcdDataTypeBuilder> aBuilders,
                        Set<TLcdDataType> aDone, Set<TLcdDataType> aBusy) {
    if (aDone.contains(aType)) {
      return;
    }
    if (!aBusy.add(aType)) {
      throw new IllegalArgumentException("Super types of " + aType.getName() + " form a cycle in " + fName);
    }
    TLcdDataTypeBuilder builder = aBuilders.get(aType);
    TLcdDataType superType = aType.getSuperType();
    if (superType != null && superType.getDataModel() == aModel) {
      complete(aModel, superType, aBuilders, aDone, aBusy);
    }
    List<TLcdDataProperty> properties = superType == null ? new ArrayList<>() : new ArrayList<>(superType.getProperties());
    for (TLcdDataPropertyBuilder property : builder.getProperties()) {
      if (superType != null && superType.getProperty(property.getName()) != null) {
        throw new IllegalArgumentException("Type " + aType.getName() + " redeclares inherited property " + property.getName());
      }
      TLcdDataType propertyType = property.getType();
      if (propertyType == null) {
        propertyType = resolve(aModel, property.getTypeName(), "type of " + aType.getName() + "." + property.getName());
      }
      String displayName = fDisplayNameProvider == null ? property.getName() : fDisplayNameProvider.getDisplayName(property);
      properties.add(new TLcdDataProperty(property.getName(), displayName, aType, propertyType, properties.size(),
                                          property.getCollectionType(), property.isContained(), property.isNullable()));
    }
    aType.setProperties(properties);
    Class<?> instanceClass = builder.getInstanceClass();
    if (instanceClass == null) {
      instanceClass = superType != null ? superType.getInstanceClass() : builder.isPrimitive() ? Object.class : TLcdDataObject.class;
    }
    aType.setInstanceClass(instanceClass);
    aBusy.remove(aType);
    aDone.add(aType);
  }

  private TLcdDataType resolve(TLcdDataModel aModel, String aTypeName, String aRole) {
    TLcdDataType type = aModel.getDeclaredType(aTypeName);
    if (type == null) {
      throw new IllegalArgumentException("Unknown type " + aTypeName + " (" + aRole + ") in data model " + fName);
    }
    return type;
  }

  private void checkNotCreated() {
    if (fCreated) {
      throw new IllegalStateException("Data model " + fName + " was already created");
    }
  }
}
