/*
 * Adds an array of extra features to a collocated VOR station, placed after the TACAN type's own
 * properties. getValue and setValue pass properties declared by the TACAN type or a supertype to
 * the parent. They keep every other property in the array at its index minus the TACAN property
 * count, and getLabel appends " TACAN" to the feature at the label index.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * Represents a TACAN navaid that stores additional features by index.
 */
public class TacanNavaid extends CollocatedVorStation implements IndexedFeature {

  private Object[] features;
  private int primaryIndex;

  /**
   * @deprecated
   */
  @Deprecated
  public TacanNavaid(int featureCount) {
    this.features = new Object[featureCount];
  }

  /**
   * Copy constructor
   *
   * @throws CloneNotSupportedException e
   */
  public TacanNavaid(TacanNavaid tacanNavaid) throws CloneNotSupportedException {
    super(tacanNavaid);
    features = new Object[tacanNavaid.getFeatureCount()];
    // The array is new but its elements are the same objects as in tacanNavaid, and the label
    // index is copied after it.
    System.arraycopy(tacanNavaid.features, 0, features, 0, tacanNavaid.features.length);
    setLabelIndex(tacanNavaid.getLabelIndex());
  }

  public TacanNavaid(TLcdDataType type) {
    super(type);
    // The array length comes from the data type, and it must hold every extra property or the
    // offset lookups in getValue and setValue go out of bounds.
    features = DataObjectUtil.createFeatureArray(type);
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.tacanType)) {
      return super.getValue(property);
    }
    DataObjectSupport.checkProperty(this, property);
    // With 7 TACAN properties, for example, a property of index 9 reads slot 2.
    return features[property.getIndex() - AisDataModel.tacanType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty property, Object value) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.tacanType)) {
      super.setValue(property, value);
    } else {
      DataObjectSupport.checkProperty(this, property);
      features[property.getIndex() - AisDataModel.tacanType.getProperties().size()] = value;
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
    // A feature "XYZ" at the label index yields "XYZ TACAN"; an out-of-range index or a null slot
    // yields null, and toString falls back to the parent.
    if (0 <= primaryIndex && primaryIndex < getFeatureCount()
        && features[primaryIndex] != null) {
      return features[primaryIndex].toString() + " TACAN";
    }
    return null;
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }
}
