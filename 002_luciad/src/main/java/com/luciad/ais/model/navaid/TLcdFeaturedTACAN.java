/*
 * Extends a TACAN with an array of extra property values and a display-name index. Properties
 * declared on the TACAN type or one of its supertypes are answered by the superclass; every other
 * property sits in the array at its index minus the TACAN type's property count. The copy
 * constructor duplicates the array and index, and the display name is the chosen feature with "
 * TACAN" appended, which toString prefers over the superclass text.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class represents a featured TACAN.
 */
public class TLcdFeaturedTACAN extends TLcdTACAN implements ILcdDefaultDisplayNameSettable {
  /**
   * Extra values in property order after the TACAN type's own properties; getFeature and
   * setFeature reach them by raw slot index.
   */
  private Object[] features;
  /**
   * Starts at 0; a value outside the array range makes getDefaultDisplayName return null.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedTACAN(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedTACAN(TLcdFeaturedTACAN aFeaturedTACAN) throws CloneNotSupportedException {
    super(aFeaturedTACAN);
    // The copy gets its own array of the same length, so setFeature on one object does not change
    // the other, while the feature objects are shared.
    features = new Object[aFeaturedTACAN.getFeatureCount()];
    System.arraycopy(aFeaturedTACAN.features, 0, features, 0, aFeaturedTACAN.features.length);
    // Copies the index as-is, so a copy of an object with an out-of-range index also has no
    // display name.
    setDefaultDisplayNameIndex(aFeaturedTACAN.getDefaultDisplayNameIndex());
  }

  public TLcdFeaturedTACAN(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.TACAN)) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 9 TACAN properties, a property with index 10 reads features[1].
    // validateProperty is called before the array is indexed.
    return features[aProperty.getIndex() - TLcdAISDataTypes.TACAN.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.TACAN)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Writes the slot that getValue reads and that setFeature also reaches.
      features[aProperty.getIndex() - TLcdAISDataTypes.TACAN.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aFeature) {
    features[aIndex] = aFeature;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    // Always true, even for indexes that make setFeature throw ArrayIndexOutOfBoundsException.
    return true;
  }

  @Override
  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  @Override
  public String getDefaultDisplayName() {
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() &&
        features[defaultDisplayNameIndex] != null) {
      // Example: feature "ABC" gives "ABC TACAN"; a missing or null feature gives null instead.
      return features[defaultDisplayNameIndex].toString() + " TACAN";
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // The superclass text is used whenever no display name can be built.
    return (result == null) ? super.toString() : result;
  }
}
