/*
 * Adds to the basic parachute jump area an array of feature values, addressed by index or by data
 * property. Properties declared by the ParachuteJumpArea type are passed to the parent. Others are
 * validated and stored in the feature slot found by subtracting that type's property count from
 * the property index. One chosen feature gives the display name that toString uses.
 */
package com.luciad.ais.model.parachutejumparea;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Parachute Jump Areas with indexed features.
 *
 */
public class TLcdFeaturedParachuteJumpArea extends TLcdParachuteJumpArea implements ILcdDefaultDisplayNameSettable {

  /**
   * Its length comes from the data type, or from the count given to the deprecated constructor,
   * which leaves the data type unknown.
   */
  private Object[] features;
  /**
   * Defaults to 0, so the first feature serves as the display name until this is changed.
   */
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedParachuteJumpArea(com.luciad.datamodel.TLcdDataType)} instead.
   */
  public TLcdFeaturedParachuteJumpArea(int aNumberOfFeatures) {
    this.features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedParachuteJumpArea(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.ParachuteJumpArea) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // For instance, if ParachuteJumpArea declares one property, a property at index 1 maps to
      // slot 0.
      return features[aProperty.getIndex() - TLcdAISDataTypes.ParachuteJumpArea.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.ParachuteJumpArea) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.ParachuteJumpArea.getProperties().size()] = aValue;
    }
  }

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aObject) {
    // The index is unchecked, so out-of-range values throw ArrayIndexOutOfBoundsException;
    // canSetFeature allows every index.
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
    // Null for a negative or too large index or a null feature; for example, index 2 with two
    // features gives null.
    return defaultDisplayNameIndex < 0 || defaultDisplayNameIndex >= getFeatureCount() || features[defaultDisplayNameIndex] == null ? null : features[defaultDisplayNameIndex].toString();
  }

  public String toString() {
    String displayName = getDefaultDisplayName();
    // Without a display name, the parent's string form is used.
    return displayName == null ? super.toString() : displayName;
  }

}
