/*
 * Extends the runway location point with an array of extra values that can be read and written by
 * integer index or through data-model properties. Properties declared directly by
 * runwayClinePointType go to the inherited location handling. Every other property maps onto the
 * array at its index minus that type's property count. The slot chosen with setLabelIndex supplies
 * the label text.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

/**
 * A dynamically filled in {@link RunwayLocatable}.
 */
public class DynamicLocation extends LocationFeature implements IndexedFeature {
  // Private members
  private Object[] features;
  /**
   * Slot that getLabel reads; starts at 0 and is not range-checked when set.
   */
  private int selectedIndex;

  // Constructors

  /**
   * @deprecated create instances for a {@link TLcdDataType}
   */
  @Deprecated
  public DynamicLocation(int aSize) {
    // The implicit super() runs the deprecated LocationFeature constructor, so the data type is
    // the unknown type; all aSize slots start null.
    features = new Object[aSize];
  }

  public DynamicLocation(TLcdDataType aDataType) {
    super(aDataType);
    // The array comes from DataObjectUtil.newValueArray for this type; getValue and setValue index
    // into it for every property past the inherited ones.
    features = DataObjectUtil.newValueArray(aDataType);
  }

  // Implementation of the IndexedFeature interface

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    features[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void setLabelIndex(int aIndex) {
    selectedIndex = aIndex;
  }

  public int getLabelIndex() {
    return selectedIndex;
  }

  public String getLabel() {
    // Out-of-range indexes, including negatives, and null slots give null instead of an exception.
    if (selectedIndex >= 0 && selectedIndex < getFeatureCount()) {
      if (features[selectedIndex] != null) {
        return features[selectedIndex].toString();
      }
    }
    return null;
  }

  // ILcdDataObject

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.runwayClinePointType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Example: if runwayClinePointType had 1 property, a property with index 3 is stored in
      // features[2].
      return features[aProperty.getIndex() - AisDataModel.runwayClinePointType.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.runwayClinePointType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      features[aProperty.getIndex() - AisDataModel.runwayClinePointType.getProperties().size()] = aValue;
    }
  }

}
