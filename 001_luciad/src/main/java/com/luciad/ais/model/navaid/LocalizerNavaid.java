/*
 * Gives a localizer location an array of extra features that follow the localizer type's own
 * properties. getValue and setValue delegate properties declared by that type or its supertypes to
 * the parent. They store the rest in the array at the property index minus the localizer property
 * count, and getLabel shows the feature at the label index.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * A localizer navaid that stores additional features by index.
 */
public class LocalizerNavaid extends LocalizerLocation implements IndexedFeature {

  private Object[] features;
  private int primaryIndex;

  /**
   * @deprecated
   */
  @Deprecated
  public LocalizerNavaid(int featureCount) {
    this.features = new Object[featureCount];
  }

  public LocalizerNavaid(TLcdDataType type) {
    super(type);
    // The array length comes from the data type, and it must hold every extra property or the
    // offset lookups in getValue and setValue go out of bounds.
    features = DataObjectUtil.createFeatureArray(type);
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.localizerType)) {
      return super.getValue(property);
    }
    DataObjectSupport.checkProperty(this, property);
    // With 5 localizer properties, for example, a property of index 8 reads slot 3.
    return features[property.getIndex() - AisDataModel.localizerType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty property, Object value) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.localizerType)) {
      super.setValue(property, value);
    } else {
      DataObjectSupport.checkProperty(this, property);
      features[property.getIndex() - AisDataModel.localizerType.getProperties().size()] = value;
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
    // Returns null when the label index is negative, past the end or on an empty slot; toString
    // then falls back to the parent.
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
