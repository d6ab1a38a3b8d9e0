/*
 * Extends a located route point with a flat array of extra attribute values, addressed either by
 * data property or by position. Properties declared by the military training route point type, and
 * the location property, go to LocatedFeature. Any other property maps to an array slot by
 * subtracting that type's property count from its index. One slot can be picked as the label that
 * getLabel and toString show.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.ValueAccess;

public class AttributedFeature extends LocatedFeature implements IndexedFeature {
  // Attribute values.
  private Object[] features;
  // The index of the attribute which should be used for labeling.
  private int labelIndex;

  /**
   * @deprecated Use the constructor with type argument instead.
   */
  @Deprecated
  public AttributedFeature(int aFeatureCount) {
    features = new Object[aFeatureCount];
  }

  public AttributedFeature(AttributedFeature aOther) {
    super(aOther);
    // Copies the attribute array of aOther, so setFeature on one object is not seen by the other.
    features = aOther.features.clone();
    labelIndex = aOther.labelIndex;
  }

  public AttributedFeature(TLcdDataType aDataType) {
    super(aDataType);
    // The array length comes from the data type through DataObjectUtil and fixes getFeatureCount.
    features = DataObjectUtil.newValueArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.militaryTrainingRoutePointType || aProperty == locationProperty) {
      return super.getValue(aProperty);
    }

    ValueAccess.checkAccess(this, aProperty);
    // Example: with 3 base-type properties, a property at index 5 reads slot 2; checkAccess runs
    // before the array is indexed.
    return features[aProperty.getIndex() - AisDataModel.militaryTrainingRoutePointType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aFeature) {
    if (aProperty.getDeclaringType() == AisDataModel.militaryTrainingRoutePointType || aProperty == locationProperty) {
      super.setValue(aProperty, aFeature);
    } else {
      ValueAccess.checkAccess(this, aProperty);
      features[aProperty.getIndex() - AisDataModel.militaryTrainingRoutePointType.getProperties().size()] = aFeature;
    }
  }

  // Implementation of IndexedFeature

  @Override
  public Object getFeature(int index) {
    // An index outside 0 to getFeatureCount() - 1 throws ArrayIndexOutOfBoundsException.
    return features[index];
  }

  @Override
  public void setFeature(int index, Object feature) {
    features[index] = feature;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int index) {
    // all attributes are mutable
    return true;
  }

  @Override
  public void setLabelIndex(int i) {
    labelIndex = i;
  }

  @Override
  public int getLabelIndex() {
    return labelIndex;
  }

  /**
   * Returns the label for this feature.
   */
  @Override
  public String getLabel() {
    // labelIndex starts at 0, so the first attribute labels by default; an out-of-range index or a
    // null slot gives null, and toString then falls back to the superclass text.
    return (labelIndex >= 0 && labelIndex < getFeatureCount() && features[labelIndex] != null) ? features[labelIndex].toString() : null;
  }

  @Override
  public String toString() {
    String l = getLabel();
    return l != null ? l : super.toString();
  }
}
