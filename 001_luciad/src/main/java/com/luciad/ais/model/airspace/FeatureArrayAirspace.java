package com.luciad.ais.model.airspace;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataPropertyAccess;

import java.util.Collection;
import java.util.Vector;

/**
 * Airspace implementation that keeps all its attributes in an internal array.
 * Also implements an indexed feature, for dealing with labeling.
 */
public class FeatureArrayAirspace
    extends SegmentedAirspaceBoundary
    implements EditableAirspaceBoundary,
               IndexedFeature {

  private Object[] fValues;
  private int displayIndex;

  /**
   * Constructs a new FeatureArrayAirspace.
   *
   * @deprecated Replaced by {@link #FeatureArrayAirspace(TLcdDataType)}.
   */
  @Deprecated
  public FeatureArrayAirspace(int aFeatureCount) {
    fValues = new Object[aFeatureCount];
  }

  /**
   * Constructs a new FeatureArrayAirspace.
   */
  public FeatureArrayAirspace(TLcdDataType aDataType) {
    super(aDataType);
    fValues = DataObjectUtil.newValueArray(aDataType);
  }

  // Implementations for IndexedFeature

  /**
   * Returns the value of the feature at the given index.
   */
  @Override
  public Object getFeature(int aIndex) {
    return fValues[aIndex];
  }

  /**
   * Sets the value of the feature at the given index.
   */
  @Override
  public void setFeature(int aIndex,
                         Object aObject) {
    // No type check on the value; an index outside the array throws
    // ArrayIndexOutOfBoundsException.
    fValues[aIndex] = aObject;
  }

  /**
   * Returns the number of features of this class.
   */
  @Override
  public int getFeatureCount() {
    return fValues.length;
  }

  /**
   * Returns true if the feature at the given index can be edited, false
   * otherwise.
   */
  @Override
  public boolean canSetFeature(int aIndex) {
    return true;
  }

  /**
   * Sets the index of the feature to use for the label.
   */
  @Override
  public void setLabelIndex(int aIndex) {
    displayIndex = aIndex;
  }

  /**
   * Returns the index of the feature to use for the label.
   */
  @Override
  public int getLabelIndex() {
    return displayIndex;
  }

  /**
   * Returns the feature string to be used as a label, displayed next to objects.
   * Will return null if there is no suitable string to use.
   */
  @Override
  public String getLabel() {
    // Returns null for a label index outside the array or for an unset value, instead of throwing.
    if (displayIndex < 0 || displayIndex >= getFeatureCount() ||
        fValues[displayIndex] == null) {
      return null;
    }
    return fValues[displayIndex].toString();
  }

  /**
   * Overridden to return a more meaningful string representation of this Airspace object.
   */
  @Override
  public String toString() {
    String label = getLabel();
    return (label == null) ? super.toString() : label;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by the base airspace type are held by the superclass, not by the array.
    if (aProperty.getDeclaringType() == AisDataModel.airspaceType) {
      return super.getValue(aProperty);
    } else {
      DataPropertyAccess.checkProperty(this, aProperty);
      // Properties beyond the base airspace type live in fValues, offset by the base property
      // count. With 9 base properties, property index 11 maps to slot 2.
      Object result = fValues[aProperty.getIndex() - AisDataModel.airspaceType.getProperties()
          .size()];
      // An unset collection property gets an empty Vector stored in place, so elements added to
      // the returned collection are kept.
      if (result == null && aProperty.isCollection()) {
        result = new Vector();
        setValue(aProperty, result);
      }
      return result;
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.airspaceType) {
      super.setValue(aProperty, aValue);
    } else {
      DataPropertyAccess.checkProperty(this, aProperty);
      fValues[aProperty.getIndex() - AisDataModel.airspaceType.getProperties()
          .size()] = aValue;
    }
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For collection properties outside the base type, an empty collection counts as no value.
    if (aProperty.getDeclaringType() == AisDataModel.airspaceType || !aProperty.isCollection()) {
      return super.hasValue(aProperty);
    }
    Object result = fValues[aProperty.getIndex() - AisDataModel.airspaceType.getProperties().size()];
    return result != null && !((Collection) result).isEmpty();
  }
}
