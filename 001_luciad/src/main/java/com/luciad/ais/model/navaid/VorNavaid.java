/*
 * Adds an array of extra features to a DME/TACAN navaid, placed after the VOR type's own
 * properties. Properties declared by the VOR type or its supertypes are handled by the parent. All
 * others live in the array at their index minus the VOR property count, and getLabel appends "
 * VOR" to the feature chosen by the label index.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * Represents a VOR navaid that stores additional features by index.
 */
public class VorNavaid extends DmeTacanNavaid implements IndexedFeature {

  private Object[] features;
  private int primaryIndex;

  /**
   * @deprecated
   */
  @Deprecated
  public VorNavaid(int featureCount) {
    this.features = new Object[featureCount];
  }

  /**
   * Copy constructor; the feature array is copied from the original.
   */
  public VorNavaid(VorNavaid other) {
    super(other);
    // The copy gets its own array, so setFeature or setValue on one object is not seen by the
    // other.
    this.features = other.features.clone();
    // The label index is copied directly, so the copy labels itself from the same slot; the
    // feature objects in that slot are shared with other.
    this.primaryIndex = other.primaryIndex;
  }

  public VorNavaid(TLcdDataType type) {
    super(type);
    // The array length comes from the data type, and it must hold every extra property or the
    // offset lookups in getValue and setValue go out of bounds.
    features = DataObjectUtil.createFeatureArray(type);
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.vorType)) {
      return super.getValue(property);
    }
    DataObjectSupport.checkProperty(this, property);
    // With 6 VOR properties, for example, a property of index 8 reads slot 2.
    return features[property.getIndex() - AisDataModel.vorType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty property, Object value) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.vorType)) {
      super.setValue(property, value);
    } else {
      DataObjectSupport.checkProperty(this, property);
      features[property.getIndex() - AisDataModel.vorType.getProperties().size()] = value;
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
    if (0 <= primaryIndex && primaryIndex < getFeatureCount()
        && features[primaryIndex] != null) {
      // A feature "XYZ" at the label index yields "XYZ VOR"; a negative, out-of-range or null slot
      // yields null, and toString then uses the parent's text.
      return features[primaryIndex].toString() + " VOR";
    }
    return null;
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }
}
