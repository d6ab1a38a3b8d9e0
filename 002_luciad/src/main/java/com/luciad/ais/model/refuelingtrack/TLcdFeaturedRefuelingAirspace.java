package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This is a featured implementation of a refueling airspace.
 *
 *
 */
public class TLcdFeaturedRefuelingAirspace extends TLcdRefuelingAirspace implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds values for properties not declared by RefuelingAirspace or Airspace. Slot i belongs to
   * the property whose index is i plus the RefuelingAirspace property count.
   */
  private Object[] features;
  /**
   * Starts at 0. Any value outside 0..featureCount-1 makes getDefaultDisplayName return null
   * instead of throwing.
   */
  private int defaultDisplayNameIndex;

  /**
   * Constructs a default <code>TLcdFeaturedRefuelingAirspace</code> with the given amount of features.
   *
   * @param aNumberOfFeatures the number of optional features of the new refueling airspace.
   *
   * @deprecated Use {@link #TLcdFeaturedRefuelingAirspace(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedRefuelingAirspace(int aNumberOfFeatures) {
    // This deprecated path uses the superclass no-argument constructor. All slots start as null.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Constructs a default <code>TLcdFeaturedRefuelingAirspace</code> that is compatible with the given data type.
   *
   * @param aDataType the type of the feature.
   */
  public TLcdFeaturedRefuelingAirspace(TLcdDataType aDataType) {
    super(aDataType);
    // The array size is derived from the data type, so the offsets used in getValue and setValue
    // land inside it.
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by RefuelingAirspace or Airspace live in the superclass. Only the
    // remaining ones are stored in features.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RefuelingAirspace ||
        aProperty.getDeclaringType() == TLcdAISDataTypes.Airspace) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 5 RefuelingAirspace properties, a property with index 7 maps to features[2].
    return features[aProperty.getIndex() - TLcdAISDataTypes.RefuelingAirspace.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RefuelingAirspace ||
        aProperty.getDeclaringType() == TLcdAISDataTypes.Airspace) {
      super.setValue(aProperty, aValue);
    }
    else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.RefuelingAirspace.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    // There is no bounds check here. An index outside 0..length-1 throws
    // ArrayIndexOutOfBoundsException.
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
    // Both an out-of-range index and an empty slot lead to a null result.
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
    // Falls back to the superclass string when there is no display name.
    return name == null ? super.toString() : name;
  }
}
