/*
 * Adds an array of extra property values to a localizer. Properties declared on the localizer type
 * or a supertype of it are passed to the superclass, and every other property lives in the array,
 * shifted down by the localizer type's property count. A chosen array element serves as the
 * default display name and as the toString result, with the superclass text used when that element
 * is absent.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class provides a featured implementation of {@link TLcdLocalizer}.
 */
public class TLcdFeaturedLocalizer extends TLcdLocalizer implements ILcdDefaultDisplayNameSettable {

  /**
   * Slot i holds the value of the property indexed i past the localizer type's own properties;
   * getFeature and setFeature address the same slots by raw index.
   */
  private Object[] features;
  /**
   * Defaults to 0; a negative index or one at or beyond the array length yields no display name.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedLocalizer(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedLocalizer(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.Localizer)) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 8 localizer properties, a property with index 9 reads features[1]. The
    // validation call runs before the array is touched.
    return features[aProperty.getIndex() - TLcdAISDataTypes.Localizer.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.Localizer)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Same slot as getValue, so property writes and setFeature writes are visible to each other.
      features[aProperty.getIndex() - TLcdAISDataTypes.Localizer.getProperties().size()] = aValue;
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
    // Reports every index as settable, yet an index outside the array still makes setFeature throw
    // ArrayIndexOutOfBoundsException.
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
      // Example: index 2 on a three-element array holding "LOC" at position 2 returns "LOC"; index
      // 3 fails the range check and returns null.
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // With no display name, the superclass text is used instead.
    return (result == null) ? super.toString() : result;
  }
}
