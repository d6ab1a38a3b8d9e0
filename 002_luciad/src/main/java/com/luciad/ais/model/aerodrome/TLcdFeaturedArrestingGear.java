package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class represents an arresting gear object with feature(s).
 * <p/>
 * It implements the <code>{@link ILcdDefaultDisplayNameSettable}</code> interface.
 */
public class TLcdFeaturedArrestingGear extends TLcdArrestingGear implements ILcdEditableArrestingGear, ILcdDefaultDisplayNameSettable {

  /**
   * The array of features.
   */
  private Object[] features;

  /**
   * The index of the default display name in the array of features.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates an identified arresting gear object with specified number of features.
   *
   * @param aNumberOfFeatures the number of features
   * @deprecated Use {@link #TLcdFeaturedArrestingGear(TLcdDataType)}, instead.
   */
  @Deprecated
  public TLcdFeaturedArrestingGear(int aNumberOfFeatures) {
    // Implicitly runs the deprecated superclass constructor, so the data type is UNKNOWN_TYPE. The
    // feature count is fixed at the given number.
    this.features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a featured arresting gear object for the given data type.
   * <p>The given data type must be assignable to {@link TLcdAISDataTypes#ArrestingGear} or be
   * {@link com.luciad.datamodel.TLcdUnknownDataTypes#UNKNOWN_TYPE}.
   *
   * @param aDataType The type of this arresting gear
   */
  public TLcdFeaturedArrestingGear(TLcdDataType aDataType) {
    // The superclass rejects a type that is neither UNKNOWN_TYPE nor assignable to ArrestingGear
    // before any feature array is built.
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Only ArrestingGear's own properties, such as the location, go to the superclass; every other
    // property is an extension kept in features.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.ArrestingGear) {
      return super.getValue(aProperty);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Get the value directly.
      return features[aProperty.getIndex() - TLcdAISDataTypes.ArrestingGear.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // The array slot is the property index minus the ArrestingGear property count. With 1 base
    // property, index 3 lands in features[2].
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.ArrestingGear) {
      super.setValue(aProperty, aValue);
    } else {
      // Validate the property.
      TLinDataObjectHelper.validateProperty(this, aProperty);

      // Set the value directly.
      features[aProperty.getIndex() - TLcdAISDataTypes.ArrestingGear.getProperties().size()] = aValue;
    }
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
    // Any index is stored by the setter. A negative, too large or null-valued index gives null
    // rather than an exception.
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
    // Without a display name, the superclass text is used.
    return name == null ? super.toString() : name;
  }

}
