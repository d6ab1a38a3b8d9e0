/*
 * Extends the basic ORTCA with an array of feature values that can be read and written by index or
 * by data property. Properties declared by the Ortca type go to the parent. Any other property is
 * validated and stored in the feature slot found by subtracting the Ortca property count from its
 * index. One chosen feature supplies the display name and the string form.
 */
package com.luciad.ais.model.ortca;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Ortca with indexed features.
 */
public class TLcdFeaturedOrtca extends TLcdOrtca implements ILcdDefaultDisplayNameSettable {

  /**
   * Sized from the data type, or from the count given to the deprecated constructor, which leaves
   * the data type unknown.
   */
  private Object[] features;
  /**
   * Starts at 0, so feature 0 names the object until another index is set.
   */
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedOrtca(com.luciad.datamodel.TLcdDataType)} instead.
   */
  public TLcdFeaturedOrtca(int aNumberOfFeatures) {
    this.features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedOrtca(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Ortca) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // For example, if Ortca declares one property, a property at index 3 reads slot 2.
      return features[aProperty.getIndex() - TLcdAISDataTypes.Ortca.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Ortca) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.Ortca.getProperties().size()] = aValue;
    }
  }

  /**
   * There is no range check, so an index outside 0 to getFeatureCount() - 1 throws
   * ArrayIndexOutOfBoundsException; canSetFeature accepts every index.
   */
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aObject) {
    features[aIndex] = aObject;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    this.defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  public String getDefaultDisplayName() {
    // Returns null when the index is negative, past the last feature, or points at a null feature;
    // otherwise returns that feature's toString.
    return defaultDisplayNameIndex < 0 || defaultDisplayNameIndex >= getFeatureCount() || features[defaultDisplayNameIndex] == null ? null : features[defaultDisplayNameIndex].toString();
  }

  public String toString() {
    String displayName = getDefaultDisplayName();
    // Falls back to the parent's string form when no display name is available.
    return displayName == null ? super.toString() : displayName;
  }

}
