// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

/**
 * Configures one property of a type while its data model is built; obtained from
 * {@link TLcdDataTypeBuilder#addProperty}.
 */
public class TLcdDataPropertyBuilder {

  private final String fName;
  private final TLcdDataType fType;
  private final String fTypeName;
  private TLcdDataProperty.CollectionType fCollectionType;
  private boolean fContained = true;
  private boolean fNullable;

  TLcdDataPropertyBuilder(String aName, TLcdDataType aType, String aTypeName) {
    fName = aName;
    fType = aType;
    fTypeName = aTypeName;
  }

  /**
   * Makes the property hold a collection of values of its type.
   */
  public TLcdDataPropertyBuilder collectionType(TLcdDataProperty.CollectionType aCollectionType) {
    fCollectionType = aCollectionType;
    return this;
  }

  /**
   * Sets whether the values are owned by (contained in) the object that holds them, or only
   * referred to. Properties are contained by default.
   */
  public TLcdDataPropertyBuilder contained(boolean aContained) {
    fContained = aContained;
    return this;
  }

  /**
   * Sets whether the property may be left without a value.
   */
  public TLcdDataPropertyBuilder nullable(boolean aNullable) {
    fNullable = aNullable;
    return this;
  }

  String getName() {
    return fName;
  }

  TLcdDataType getType() {
    return fType;
  }

  String getTypeName() {
    return fTypeName;
  }

  TLcdDataProperty.CollectionType getCollectionType() {
    return fCollectionType;
  }

  boolean isContained() {
    return fContained;
  }

  boolean isNullable() {
    return fNullable;
  }
}
