/*
 * Extends the collocated navaid with an array of extra features that sit after the DME type's own
 * properties. getValue and setValue send properties declared by the DME type or one of its
 * supertypes to the parent. Every other property is mapped into the array by an index offset.
 * getLabel builds a display label from the feature chosen by the label index.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * A DME navaid that stores additional features by index.
 */
public class DmeNavaid extends CollocatedNavaid implements IndexedFeature {
  private Object[] features;
  private int primaryIndex;

  /**
   * @deprecated
   */
  @Deprecated
  public DmeNavaid(int featureCount) {
    // Relies on the parent's deprecated no-argument constructor, so the data type is UNKNOWN_TYPE.
    this.features = new Object[featureCount];
  }

  /**
   * Copy Constructor
   */
  public DmeNavaid(DmeNavaid dme) {
    super(dme);
    features = new Object[dme.features.length];
    // Only the array is new; the feature objects themselves are shared with dme.
    System.arraycopy(dme.features, 0, features, 0, dme.features.length);
    setLabelIndex(dme.getLabelIndex());
  }

  public DmeNavaid(Positioned navaid) {
    super(navaid);
    if (navaid instanceof IndexedFeature) {
      features = new Object[((IndexedFeature) navaid).getFeatureCount()];
      for (int i = 0; i < ((IndexedFeature) navaid).getFeatureCount(); i++) {
        features[i] = ((IndexedFeature) navaid).getFeature(i);
      }
      setLabelIndex(((IndexedFeature) navaid).getLabelIndex());
    } else {
      // Without indexed features the array is empty, so getLabel returns null and toString falls
      // back to the parent.
      features = new Object[0];
    }
  }

  public DmeNavaid(TLcdDataType type) {
    super(type);
    features = DataObjectUtil.createFeatureArray(type);
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.dmeType)) {
      return super.getValue(property);
    }
    DataObjectSupport.checkProperty(this, property);
    // Feature slots start after the DME type's properties: with, for example, 5 DME properties, a
    // property of index 7 reads slot 2.
    return features[property.getIndex() - AisDataModel.dmeType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty property, Object value) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.dmeType)) {
      super.setValue(property, value);
    } else {
      DataObjectSupport.checkProperty(this, property);
      features[property.getIndex() - AisDataModel.dmeType.getProperties().size()] = value;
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
    // The range and null checks make a negative, too large or unfilled label index yield null
    // instead of an exception; otherwise a feature "XYZ" gives "XYZ DME".
    if (0 <= primaryIndex && primaryIndex < getFeatureCount()
        && features[primaryIndex] != null) {
      return features[primaryIndex].toString() + " DME";
    }
    return null;
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }
}
