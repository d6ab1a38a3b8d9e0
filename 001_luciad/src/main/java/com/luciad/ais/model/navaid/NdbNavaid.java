/*
 * Adds an array of extra features to a collocated DME station, placed after the NDB type's own
 * properties. Properties declared by the NDB type or its supertypes go to the parent, and all
 * others are read and written in the array by index offset. Constructors fill the array from the
 * data type, from an indexed source or from another NdbNavaid. getLabel appends " NDB" to the
 * label feature.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * An NDB navaid that stores additional features by index.
 */
public class NdbNavaid extends CollocatedDmeStation implements NavaidElement, IndexedFeature {
  private Object[] features;
  private int primaryIndex;

  /**
   * @deprecated
   */
  @Deprecated
  public NdbNavaid(int featureCount) {
    this.features = new Object[featureCount];
  }

  public NdbNavaid(NavaidElement source) {
    super(source);
    if (source instanceof IndexedFeature) {
      // Feature references are copied one by one from an indexed source, along with its label
      // index; any other source gets an empty array, so getLabel returns null.
      features = new Object[((IndexedFeature) source).getFeatureCount()];
      for (int i = 0; i < ((IndexedFeature) source).getFeatureCount(); i++) {
        features[i] = ((IndexedFeature) source).getFeature(i);
      }
      setLabelIndex(((IndexedFeature) source).getLabelIndex());
    } else {
      features = new Object[0];
    }
  }

  public NdbNavaid(TLcdDataType type) {
    super(type);
    features = DataObjectUtil.createFeatureArray(type);
  }

  @Override
  public Object getValue(TLcdDataProperty property) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.ndbType)) {
      return super.getValue(property);
    }
    DataObjectSupport.checkProperty(this, property);
    // With 8 NDB properties, for example, a property of index 10 reads slot 2.
    return features[property.getIndex() - AisDataModel.ndbType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty property, Object value) {
    if (property.getDeclaringType().isAssignableFrom(AisDataModel.ndbType)) {
      super.setValue(property, value);
    } else {
      DataObjectSupport.checkProperty(this, property);
      features[property.getIndex() - AisDataModel.ndbType.getProperties().size()] = value;
    }
  }

  /**
   * Copy constructor
   */
  public NdbNavaid(NdbNavaid other) {
    super(other);
    this.features = new Object[other.getFeatureCount()];
    // Only the array is new; the feature objects are shared with other.
    System.arraycopy(other.features, 0, features, 0, other.features.length);
    setLabelIndex(other.getLabelIndex());
    // The DME reference is carried over through setDme after the features and label index are set.
    setDme(other.getDme());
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
    // A feature "XYZ" at the label index gives "XYZ NDB"; a negative, out-of-range or null slot
    // gives null, and toString then uses the parent's text.
    if (0 <= primaryIndex && primaryIndex < getFeatureCount()
        && features[primaryIndex] != null) {
      return features[primaryIndex].toString() + " NDB";
    }
    return null;
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }
}
