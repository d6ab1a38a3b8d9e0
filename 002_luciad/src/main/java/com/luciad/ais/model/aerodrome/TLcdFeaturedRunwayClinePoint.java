package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class represents a runway centerline point object with feature(s).
 * <p/>
 * It implements the <code>{@link ILcdDefaultDisplayNameSettable}</code> interface.
 */
public class TLcdFeaturedRunwayClinePoint extends TLcdRunwayClinePoint implements ILcdDefaultDisplayNameSettable {

  /**
   * The array of features.
   */
  private Object[] features;

  /**
   * The index of the default display name in the array of features.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates an identified runway CL point object with specified number of features.
   *
   * @param aNumberOfFeatures the number of features
   * @deprecated Use {@link #TLcdFeaturedRunwayClinePoint(TLcdDataType)}, instead.
   */
  @Deprecated
  public TLcdFeaturedRunwayClinePoint(int aNumberOfFeatures) {
    // The array length is fixed here, so feature access outside 0..count-1 throws.
    this.features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a featured runway CL point object for the given data type.
   *
   * @param aDataType The type of this runway CL point
   */
  public TLcdFeaturedRunwayClinePoint(TLcdDataType aDataType) {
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
    // The index is never checked when set. An out-of-range index or an unset feature yields null
    // instead of an exception.
    if (0 <= defaultDisplayNameIndex &&
        defaultDisplayNameIndex < getFeatureCount() &&
        features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by RunwayClinePoint itself go to the superclass; every other property is
    // kept in the feature array.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RunwayClinePoint) {
      return super.getValue(aProperty);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Get the value directly.
      return features[aProperty.getIndex() - TLcdAISDataTypes.RunwayClinePoint.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // The slot is the property index minus the RunwayClinePoint property count. With 3 base
    // properties, index 5 is written to features[2].
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RunwayClinePoint) {
      super.setValue(aProperty, aValue);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Set the value directly.
      features[aProperty.getIndex() - TLcdAISDataTypes.RunwayClinePoint.getProperties().size()] = aValue;
    }
  }
}
