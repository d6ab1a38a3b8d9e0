package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class represents a runway direction object with feature(s).
 * <p/>
 * It implements the <code>{@link ILcdDefaultDisplayNameSettable}</code> interface.
 */
public class TLcdFeaturedRunwayDirection extends TLcdRunwayDirection implements ILcdEditableRunwayDirection, ILcdDefaultDisplayNameSettable {

  /**
   * The array of features.
   */
  private Object[] features;

  /**
   * The index of the default display name in the array of features.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates an identified runway direction object with specified number of features.
   *
   * @param aNumberOfFeatures the number of features
   * @deprecated Use {@link #TLcdFeaturedRunwayDirection(TLcdDataType)}, instead.
   */
  @Deprecated
  public TLcdFeaturedRunwayDirection(int aNumberOfFeatures) {
    // The array length is fixed here, so feature access outside 0..count-1 throws.
    this.features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a copy of the given runway direction with its own copy of the feature array.
   *
   * @param aFeaturedRunwayDirection the runway direction to copy
   */
  public TLcdFeaturedRunwayDirection(TLcdFeaturedRunwayDirection aFeaturedRunwayDirection) {
    super(aFeaturedRunwayDirection);
    // The array is copied, so setFeature or setValue on one object is not seen by the other.
    this.features = aFeaturedRunwayDirection.features.clone();
    // The display name index is copied by value, so changing it later affects only one of the two
    // objects.
    this.defaultDisplayNameIndex = aFeaturedRunwayDirection.defaultDisplayNameIndex;
  }

  /**
   * Creates a featured runway direction object for the given data type.
   *
   * @param aDataType The type of this runway direction
   */
  public TLcdFeaturedRunwayDirection(TLcdDataType aDataType) {
    super(aDataType);
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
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
  public Object clone() {
    // The feature array is copied so that the clone does not share it with this object.
    TLcdFeaturedRunwayDirection clone = (TLcdFeaturedRunwayDirection) super.clone();
    clone.features = features.clone();
    return clone;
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
    // The index is never checked when set. An out-of-range index or an unset feature yields null.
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
    // Properties declared by RunwayDirection itself are served by the superclass; all others are
    // extensions stored in features.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RunwayDirection) {
      return super.getValue(aProperty);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Get the value directly.
      return features[aProperty.getIndex() - TLcdAISDataTypes.RunwayDirection.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // The slot is the property index minus the RunwayDirection property count. With 4 base
    // properties, index 6 is written to features[2].
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RunwayDirection) {
      super.setValue(aProperty, aValue);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Set the value directly.
      features[aProperty.getIndex() - TLcdAISDataTypes.RunwayDirection.getProperties().size()] = aValue;
    }
  }
}
