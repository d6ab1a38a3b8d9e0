/*
 * Adds an array of extra property values and a display-name index to a VOR. Properties declared on
 * the VOR type or one of its supertypes are handled by the superclass; all others are stored in
 * the array at their index minus the VOR type's property count. The copy constructor duplicates
 * both the array and the index, and the display name is the chosen feature followed by " VOR",
 * which toString prefers over the superclass text.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class provides a default implementation for the {@link ILcdVOR} interface.
 */
public class TLcdFeaturedVOR extends TLcdVOR implements ILcdDefaultDisplayNameSettable {

  /**
   * Slot i holds the property indexed i past the VOR type's own properties; getFeature and
   * setFeature use the raw slot index.
   */
  private Object[] features;
  /**
   * Stays 0 unless set or copied; an index outside the array yields no display name.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedVOR(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedVOR(TLcdFeaturedVOR aFeaturedVOR) {
    super(aFeaturedVOR);
    // The copy gets its own array. A setFeature or setValue on one object is not seen by the
    // other.
    features = aFeaturedVOR.features.clone();
    // The field is read directly, so the source's value is copied without passing through
    // setDefaultDisplayNameIndex.
    defaultDisplayNameIndex = aFeaturedVOR.defaultDisplayNameIndex;
  }

  public TLcdFeaturedVOR(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.VOR)) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 11 VOR properties, a property with index 13 reads features[2], after the
    // property has been validated against this object.
    return features[aProperty.getIndex() - TLcdAISDataTypes.VOR.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.VOR)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Writes the same slot that getValue and getFeature read.
      features[aProperty.getIndex() - TLcdAISDataTypes.VOR.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aFeature) {
    features[aIndex] = aFeature;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    // Every index is reported settable, yet one outside the array makes setFeature throw
    // ArrayIndexOutOfBoundsException.
    return true;
  }

  @Override
  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  @Override
  public String getDefaultDisplayName() {
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() &&
        features[defaultDisplayNameIndex] != null) {
      // Example: feature "XYZ" at the chosen index gives "XYZ VOR"; a null feature or a bad index
      // gives null.
      return features[defaultDisplayNameIndex].toString() + " VOR";
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // Uses the superclass text when getDefaultDisplayName returns null.
    return (result == null) ? super.toString() : result;
  }
}
