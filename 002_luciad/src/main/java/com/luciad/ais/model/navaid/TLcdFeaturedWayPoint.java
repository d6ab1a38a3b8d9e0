/*
 * Gives a waypoint an array of extra property values and a display-name index. Here only
 * properties whose declaring type is exactly the waypoint type are sent to the superclass; every
 * other property is stored in the array at its index minus the waypoint type's property count. The
 * copy constructor duplicates the array and index, and the display name is the chosen feature's
 * text, which toString uses when it exists.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class provides a default implementation for the {@link ILcdWayPoint} interface.
 */
public class TLcdFeaturedWayPoint extends TLcdWayPoint implements ILcdDefaultDisplayNameSettable {

  /**
   * Extra values in property order after the waypoint type's own properties; getFeature and
   * setFeature use raw slot indexes.
   */
  private Object[] features;
  /**
   * Remains 0 unless set or copied; any index outside the array disables the display name.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedWayPoint(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedWayPoint(TLcdFeaturedWayPoint aFeaturedWaypoint) {
    super(aFeaturedWaypoint);
    // The copy gets its own array. Changing a feature on either object does not affect the other.
    features = aFeaturedWaypoint.features.clone();
    // The field is read directly, so an out-of-range index in the source is carried over
    // unchanged.
    defaultDisplayNameIndex = aFeaturedWaypoint.defaultDisplayNameIndex;
  }

  public TLcdFeaturedWayPoint(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // The test is identity, not assignability: a property declared on any other type, including a
    // supertype of the waypoint type, goes down the feature-array path.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.WayPoint) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 7 waypoint properties, a property with index 8 reads features[1].
    // validateProperty checks the property against this object first.
    return features[aProperty.getIndex() - TLcdAISDataTypes.WayPoint.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.WayPoint) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Uses the same identity test and slot arithmetic as getValue, so a value written here is
      // read back there.
      features[aProperty.getIndex() - TLcdAISDataTypes.WayPoint.getProperties().size()] = aValue;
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
    // Always true, although setFeature throws ArrayIndexOutOfBoundsException for an index outside
    // the array.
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
      // Example: feature "WPT1" at the chosen index is returned as "WPT1", with no suffix added.
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // Falls back to the superclass text when no display name is available.
    return (result == null) ? super.toString() : result;
  }
}
