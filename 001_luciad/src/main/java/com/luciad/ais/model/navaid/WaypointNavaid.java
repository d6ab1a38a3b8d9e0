/*
 * Adds an array of extra features to a located navaid, placed after the waypoint type's own
 * properties. Unlike the sibling navaid classes, getValue and setValue send a property to the
 * parent only when its declaring type is exactly the waypoint type. Every other property is kept
 * in the array by index offset, and getLabel shows the feature at the label index.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * A waypoint that stores additional features by index.
 */
public class WaypointNavaid extends LocatedNavaid implements IndexedFeature {

  private Object[] features;
  private int primaryIndex;

  /**
   * @deprecated
   */
  @Deprecated
  public WaypointNavaid(int featureCount) {
    this.features = new Object[featureCount];
  }

  /**
   * Copy constructor; the feature array is copied from the original.
   */
  public WaypointNavaid(WaypointNavaid other) {
    super(other);
    // The copy gets its own array, so setFeature or setValue on one object is not seen by the
    // other.
    this.features = other.features.clone();
    // The label index is copied directly, so the copy labels itself from the same slot; the
    // feature objects are shared with other.
    this.primaryIndex = other.primaryIndex;
  }

  public WaypointNavaid(TLcdDataType type) {
    super(type);
    features = DataObjectUtil.createFeatureArray(type);
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    // This is an identity check, so a property declared by a supertype of the waypoint type does
    // not go to the parent but is looked up in the features array.
    if (property.getDeclaringType() == AisDataModel.wayPointType) {
      return super.getValue(property);
    }
    DataObjectSupport.checkProperty(this, property);
    // With 4 waypoint properties, for example, a property of index 6 reads slot 2.
    return features[property.getIndex() - AisDataModel.wayPointType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty property, Object value) {
    if (property.getDeclaringType() == AisDataModel.wayPointType) {
      super.setValue(property, value);
    } else {
      DataObjectSupport.checkProperty(this, property);
      features[property.getIndex() - AisDataModel.wayPointType.getProperties().size()] = value;
    }
  }

  @Override
  public Object getFeature(int idx) {
    return features[idx];
  }

  @Override
  public void setFeature(int idx, Object object) {
    features[idx] = object;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int idx) {
    return true;
  }

  @Override
  public void setLabelIndex(int idx) {
    primaryIndex = idx;
  }

  @Override
  public int getLabelIndex() {
    return primaryIndex;
  }

  @Override
  public String getLabel() {
    // A negative, out-of-range or null label slot gives null, and toString then falls back to the
    // parent.
    if (0 <= primaryIndex && primaryIndex < getFeatureCount()
        && features[primaryIndex] != null) {
      return features[primaryIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }
}
