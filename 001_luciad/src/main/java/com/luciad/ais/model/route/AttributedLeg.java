/*
 * Extends a route leg with a flat array of extra attribute values, addressed by data property or
 * by position. Properties declared by the route segment type go to RouteLeg. Any other property
 * maps to array slot index minus the route segment type's property count. One slot can be picked
 * as the label for getLabel and toString.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.ValueAccess;

import java.util.Collection;
import java.util.List;

public class AttributedLeg extends RouteLeg implements IndexedFeature {
  // Attribute values.
  private Object[] features;
  // The index of the attribute which should be used for labeling.
  private int labelIndex;

  /**
   * @deprecated Use the constructor with the type argument instead.
   */
  @Deprecated
  public AttributedLeg(int aFeatureSize) {
    // The implicit super() call reaches RouteLeg's deprecated constructor, so the data type is
    // UNKNOWN_TYPE.
    features = new Object[aFeatureSize];
  }

  /**
   * @deprecated Use the constructor with the type argument instead.
   */
  @Deprecated
  public AttributedLeg(AirwaySegment aSegment, Object[] aValues) {
    this(aValues.length);
    // Replaces the array just built with aValues itself and takes the segment's sequence number.
    initFeatures(aSegment, aValues);
  }

  public AttributedLeg(AttributedLeg aOther) {
    // Builds a fresh object of the same type, then copies property by property. Collection
    // elements are added to this object's own collection, which getValue must return non-null.
    // Null non-collection values are skipped, and other values are shared rather than cloned.
    this(aOther.getDataType());
    for (TLcdDataProperty property : (List<TLcdDataProperty>) (List) getDataType().getProperties()) {
      Object value = aOther.getValue(property);
      if (property.isCollection()) {
        for (Object o : (Collection) value) {
          ((Collection) getValue(property)).add(o);
        }
      } else if (value != null) {
        setValue(property, value);
      }

    }
  }

  public AttributedLeg(TLcdDataType aDataType) {
    super(aDataType);
    features = DataObjectUtil.newValueArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.routeSegmentType) {
      return super.getValue(aProperty);
    }

    ValueAccess.checkAccess(this, aProperty);
    // Example: with 3 route segment properties, a property at index 4 uses slot 1.
    return features[aProperty.getIndex() - AisDataModel.routeSegmentType.getProperties().size()];

  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aFeature) {
    if (aProperty.getDeclaringType() == AisDataModel.routeSegmentType) {
      super.setValue(aProperty, aFeature);
    } else {
      ValueAccess.checkAccess(this, aProperty);
      features[aProperty.getIndex() - AisDataModel.routeSegmentType.getProperties().size()] = aFeature;
    }
  }

  public void initFeatures(AirwaySegment aSegment, Object[] aFeatures) {
    // Keeps the caller's array by reference, so changes on either side show on both, and
    // getFeatureCount follows its length.
    features = aFeatures;
    setSequenceNumber(aSegment.getSequenceNumber());
  }

  // Implementation of IndexedFeature

  @Override
  public Object getFeature(int index) {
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
    // Null when labelIndex, which starts at 0, is outside the array or its slot is null.
    return (labelIndex >= 0 && labelIndex < getFeatureCount() && features[labelIndex] != null) ? features[labelIndex].toString() : null;
  }

  @Override
  public String toString() {
    String l = getLabel();
    return l != null ? l : super.toString();
  }
}
