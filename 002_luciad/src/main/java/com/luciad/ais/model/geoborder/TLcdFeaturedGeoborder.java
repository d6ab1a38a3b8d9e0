package com.luciad.ais.model.geoborder;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Featured version of {@link TLcdGeoborder}.
 */
public class TLcdFeaturedGeoborder extends TLcdGeoborder implements ILcdDefaultDisplayNameSettable {

  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * Creates a featured version of {@link TLcdGeoborder} with the given amount of features.
   *
   * @param aNumberOfFeatures The number of features that are present in this object
   */
  @Deprecated
  public TLcdFeaturedGeoborder(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a featured geoborder of the given data type.
   *
   * @param aDataType A data type extending the geoborder AIS data type
   *                  or a subtype thereof, or {@code TLcdUnknownDataTypes.UNKNOWN_TYPE} in
   *                  which case no properties are set.
   * @throws IllegalArgumentException if the data type is neither {@code TLcdUnknownDataTypes.UNKNOWN_TYPE}
   *                                  nor a (sub)type of the geoborder AIS data type.
   */
  public TLcdFeaturedGeoborder(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  /**
   * Properties declared by Geoborder itself go to the superclass. Properties added by a subtype
   * live in features, offset by the base property count. If Geoborder has 2 properties, a property
   * with index 5 is stored in features[3].
   */
  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Geoborder)
      return super.getValue(aProperty);
    else {
      // The property is validated against this object before its index is used to address the
      // array.
      TLinDataObjectHelper.validateProperty(this, aProperty);
      return features[aProperty.getIndex() - TLcdAISDataTypes.Geoborder.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Geoborder)
      super.setValue(aProperty, aValue);
    else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.Geoborder.getProperties().size()] = aValue;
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

  /**
   * Every index is reported as settable.
   */
  @Override
  public boolean canSetFeature(int aIndex) {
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
   * The index starts at 0 until set. An index outside 0..count-1, or an empty slot, gives null
   * instead of an exception.
   */
  @Override
  public String getDefaultDisplayName() {
    if(defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() &&
       features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    } else {
      return null;
    }
  }
}
