package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class represents a helipad object with feature(s).
 * <p/>
 * It implements the <code>{@link ILcdDefaultDisplayNameSettable}</code> interface.
 */
public class TLcdFeaturedHelipad extends TLcdHelipad implements ILcdEditableHelipad, ILcdDefaultDisplayNameSettable {

  /**
   * The array of features.
   */
  private Object[] features;

  /**
   * The index of the default display name in the array of features.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates an identified helipad object with specified number of features.
   *
   * @param aNumberOfFeatures the number of features
   * @deprecated Use {@link #TLcdFeaturedHelipad(TLcdDataType)}, instead.
   */
  @Deprecated
  public TLcdFeaturedHelipad(int aNumberOfFeatures) {
    // The feature count is fixed at the given number, and feature access outside 0..count-1
    // throws.
    this.features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a featured helipad object for the given data type.
   *
   * @param aDataType The type of this helipad
   */
  public TLcdFeaturedHelipad(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aObject) {
    features[aIndex] = aObject;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    // Every feature slot is reported as writable.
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
    // Returns null for a negative index, an index at or past the feature count, or an unset
    // feature.
    if (0 <= defaultDisplayNameIndex &&
        defaultDisplayNameIndex < getFeatureCount() &&
        features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String name = getDefaultDisplayName();
    // Falls back to the superclass text when no display name is available.
    return name == null ? super.toString() : name;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Helipad's own properties go to the superclass; properties declared by a subtype are kept in
    // the feature array.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Helipad) {
      return super.getValue(aProperty);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Get the value directly.
      return features[aProperty.getIndex() - TLcdAISDataTypes.Helipad.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // A subtype property's slot is its index minus the number of Helipad properties. With 4 of
    // them, index 6 lands in features[2].
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Helipad) {
      super.setValue(aProperty, aValue);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Set the value directly.
      features[aProperty.getIndex() - TLcdAISDataTypes.Helipad.getProperties().size()] = aValue;
    }
  }
}
