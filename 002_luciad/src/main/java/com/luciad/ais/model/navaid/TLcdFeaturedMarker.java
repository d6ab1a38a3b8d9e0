/*
 * Gives a marker an array of extra property values. A property whose declaring type is the marker
 * type or one of its supertypes is handled by the superclass; every other property is kept in the
 * array at its index minus the marker type's property count. One element, chosen by index, becomes
 * the default display name and the toString text, and the superclass text is used when it is
 * unavailable.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class provides a default implementation for the {@link ILcdMarker} interface.
 */
public class TLcdFeaturedMarker extends TLcdMarker implements ILcdDefaultDisplayNameSettable {

  /**
   * Extra values in property order: slot 0 belongs to the first property after the marker type's
   * own properties.
   */
  private Object[] features;
  /**
   * Remains 0 unless set; values outside the array bounds disable the display name.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedMarker(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedMarker(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.Marker)) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 6 marker properties, a property with index 6 reads features[0]; the property
    // is validated against this object first.
    return features[aProperty.getIndex() - TLcdAISDataTypes.Marker.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.Marker)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Writes the same slot getValue reads and setFeature reaches, so the two access paths share
      // their data.
      features[aProperty.getIndex() - TLcdAISDataTypes.Marker.getProperties().size()] = aValue;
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
    // Every index counts as settable here, but setFeature with an index outside the array throws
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
      // Example: an empty array fails the bounds check for index 0, so null is returned.
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // The superclass text is returned whenever getDefaultDisplayName gives null.
    return (result == null) ? super.toString() : result;
  }
}
