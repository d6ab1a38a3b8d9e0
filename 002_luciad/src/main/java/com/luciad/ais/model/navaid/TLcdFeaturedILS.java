/*
 * Extends an ILS with an array of extra property values. Data-model properties declared on the ILS
 * type or one of its supertypes go to the superclass; any other property is stored in the array at
 * its index minus the ILS type's property count. One array element can be picked as the display
 * name, which getDefaultDisplayName and toString use, with the superclass text as the fallback.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class provides a default implementation for the {@link ILcdILS} interface.
 */
public class TLcdFeaturedILS extends TLcdILS implements ILcdDefaultDisplayNameSettable {

  /**
   * Extra values: slot i belongs to the property whose index is i past the last ILS property, and
   * getFeature and setFeature reach the same slots by raw index.
   */
  private Object[] features;
  /**
   * Stays 0 unless set; any value outside 0..features.length-1 makes getDefaultDisplayName return
   * null.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedILS(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedILS(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.ILS)) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: if the ILS type declares 10 properties, a property with index 12 maps to
    // features[2]. validateProperty checks the property against this object before the subtraction
    // is used as an index.
    return features[aProperty.getIndex() - TLcdAISDataTypes.ILS.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.ILS)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Writes the same slot getValue reads, so a value set through a property is also returned by
      // getFeature at the shifted index.
      features[aProperty.getIndex() - TLcdAISDataTypes.ILS.getProperties().size()] = aValue;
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
    // Always true, but setFeature still throws ArrayIndexOutOfBoundsException for an index outside
    // the array.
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
    // Example: with features {"ABC", null}, index 1 finds null and returns null, while index 0
    // returns "ABC".
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() &&
        features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // An unset, out-of-range or null feature falls back to the superclass text, so this never adds
    // a null result of its own.
    return (result == null) ? super.toString() : result;
  }
}
