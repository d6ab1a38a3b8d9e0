// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

/**
 * A property of a data type: a name, a value type, and its position in the property list of the
 * type that declares it. Inherited properties are the same objects as in the super type.
 */
public class TLcdDataProperty {

  /**
   * The kind of collection a collection property holds.
   */
  public enum CollectionType {
    /** An ordered list of values. */
    LIST
  }

  private final String fName;
  private final String fDisplayName;
  private final TLcdDataType fDeclaringType;
  private final TLcdDataType fType;
  private final int fIndex;
  private final CollectionType fCollectionType;
  private final boolean fContained;
  private final boolean fNullable;

  TLcdDataProperty(String aName, String aDisplayName, TLcdDataType aDeclaringType, TLcdDataType aType,
                   int aIndex, CollectionType aCollectionType, boolean aContained, boolean aNullable) {
    fName = aName;
    fDisplayName = aDisplayName;
    fDeclaringType = aDeclaringType;
    fType = aType;
    fIndex = aIndex;
    fCollectionType = aCollectionType;
    fContained = aContained;
    fNullable = aNullable;
  }

  /**
   * Returns the name of this property, unique within its type.
   */
  public String getName() {
    return fName;
  }

  /**
   * Returns the display name: the one given through the model's display name provider, or else
   * the name.
   */
  public String getDisplayName() {
    return fDisplayName;
  }

  /**
   * Returns the type that declares this property.
   */
  public TLcdDataType getDeclaringType() {
    return fDeclaringType;
  }

  /**
   * Returns the type of the values; for a collection property, the type of its elements.
   */
  public TLcdDataType getType() {
    return fType;
  }

  /**
   * Returns the position of this property in the declaring type's {@link TLcdDataType#getProperties()}
   * list (inherited properties come first).
   */
  public int getIndex() {
    return fIndex;
  }

  /**
   * Tells whether this property holds a collection of values.
   */
  public boolean isCollection() {
    return fCollectionType != null;
  }

  /**
   * Returns the collection type, or null if this is a single-valued property.
   */
  public CollectionType getCollectionType() {
    return fCollectionType;
  }

  /**
   * Tells whether the values are owned by the object that holds them (true) or only referred to.
   */
  public boolean isContained() {
    return fContained;
  }

  /**
   * Tells whether the property may be left without a value.
   */
  public boolean isNullable() {
    return fNullable;
  }

  @Override
  public String toString() {
    return fDeclaringType.getName() + "." + fName;
  }
}
