package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This is a featured implementation of a refueling track.
 *
 *
 */
public class TLcdFeaturedRefuelingTrack extends TLcdRefuelingTrack implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds values for properties not declared by RefuelingTrack. Slot i belongs to the property
   * whose index is i plus the RefuelingTrack property count.
   */
  private Object[] features;
  /**
   * Starts at 0. Values outside 0..featureCount-1 make getDefaultDisplayName return null.
   */
  private int defaultDisplayNameIndex;

  /**
   * Constructs a default <code>TLcdFeaturedRefuelingTrack</code> with the given amount of features.
   *
   * @param aNumberOfFeatures the number of optional features of the new refueling track.
   *
   * @deprecated Use {@link #TLcdFeaturedRefuelingTrack(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedRefuelingTrack(int aNumberOfFeatures) {
    // This deprecated path uses the superclass no-argument constructor. All slots start as null.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Constructs a default <code>TLcdFeaturedRefuelingTrack</code> that is compatible with the given data type.
   *
   * @param aDataType the type of the feature.
   */
  public TLcdFeaturedRefuelingTrack(TLcdDataType aDataType) {
    super(aDataType);
    // The array size comes from the data type, so the offsets in getValue and setValue fall inside
    // it.
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Only properties declared directly by RefuelingTrack go to the superclass; every other
    // property is a feature slot.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RefuelingTrack) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 3 RefuelingTrack properties, a property with index 4 maps to features[1].
    return features[aProperty.getIndex() - TLcdAISDataTypes.RefuelingTrack.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RefuelingTrack) {
      super.setValue(aProperty, aValue);
    }
    else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.RefuelingTrack.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    // There is no bounds check. An invalid index throws ArrayIndexOutOfBoundsException.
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
    // Every slot is writable, whatever the index.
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

  /**
   * Returns the value of the feature index as indicated by
   *  {@link #getDefaultDisplayNameIndex()}.
   *
   * @return the value of the feature index as indicated by
   *  {@link #getDefaultDisplayNameIndex()}, or <code>null</code> if there is none.
   */
  @Override
  public String getDefaultDisplayName() {
    // Both an out-of-range index and a null slot lead to a null result.
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount()) {
      if (features[defaultDisplayNameIndex] != null) {
        return features[defaultDisplayNameIndex].toString();
      }
    }
    return null;
  }

  /**
   * Returns the value of the feature index as indicated by {@link #getDefaultDisplayNameIndex()}.
   * <p>
   * If that property value is <code>null</code>, the string representation of this object
   * is returned.
   * </p>
   *
   * @return the value of the feature index as indicated by {@link #getDefaultDisplayNameIndex()}.
   */
  @Override
  public String toString() {
    String name = getDefaultDisplayName();
    // Uses the superclass string when no display name is available.
    return name == null ? super.toString() : name;
  }
}
