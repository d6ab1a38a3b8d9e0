package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

public class TLcdFeaturedMilitaryTrainingRoutePoint extends TLcdMilitaryTrainingRoutePoint implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds the values of the properties added beyond those of MilitaryTrainingRoutePoint. The array
   * may be shared with copies.
   */
  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedMilitaryTrainingRoutePoint(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedMilitaryTrainingRoutePoint(int aNumberOfFeatures) {
    // All slots start as null and the display name index starts at 0.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a copy of the given featured military training route point.
   * The feature array is copied from the given point.
   * @param aPoint the featured military training route point to copy.
   */
  public TLcdFeaturedMilitaryTrainingRoutePoint(TLcdFeaturedMilitaryTrainingRoutePoint aPoint) {
    super(aPoint);
    // The copy gets its own array, so setFeature or setValue on one point is not seen by the other.
    features = aPoint.features.clone();
    defaultDisplayNameIndex = aPoint.defaultDisplayNameIndex;
  }

  /**
   * Creates a new TLcdFeaturedMilitaryTrainingRoutePoint with the given datatype.</p>
   *
   * @param aDataType the data type that this object should have.
   *
   * @throws IllegalArgumentException if {@code aDataType} is not a subtype
   *                                  of {@code TLcdAISDataTypes.MilitaryTrainingRoutePoint}.
   */
  public TLcdFeaturedMilitaryTrainingRoutePoint(TLcdDataType aDataType) {
    super(aDataType);
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by MilitaryTrainingRoutePoint or one of its supertypes go to the parent.
    // Everything else is looked up in the feature array.
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.MilitaryTrainingRoutePoint)) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // The slot is the property index minus the number of MilitaryTrainingRoutePoint properties.
      // For example, index 5 with 3 base properties gives slot 2.
      return features[aProperty.getIndex() - TLcdAISDataTypes.MilitaryTrainingRoutePoint.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.MilitaryTrainingRoutePoint)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.MilitaryTrainingRoutePoint.getProperties().size()] = aValue;
    }
  }

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aObject) {
    features[aIndex] = aObject;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  public String getDefaultDisplayName() {
    // Returns null for a negative or out of range index, or for an empty slot.
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() && features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  public String toString() {
    String name = getDefaultDisplayName();
    // Falls back to the parent's text when no display name can be found.
    return name == null ? super.toString() : name;
  }

}
