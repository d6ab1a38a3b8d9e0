package com.luciad.ais.model.vfr;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * VFR route point that is able to contain features (see {@link ILcdFeatured}).
 * Properties not declared by {@link TLcdAISDataTypes#VFRRoutePoint} are stored as features.
 *
 * @see ILcdFeatured
 */
public class TLcdFeaturedVFRRoutePoint extends TLcdVFRRoutePoint implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds the properties not declared by VFRRoutePoint. Slot i stores the property whose index is
   * i plus the number of VFRRoutePoint properties.
   */
  private Object[] features;
  /**
   * Defaults to 0, so the first feature is used as the display name until this is set. -1 means
   * none.
   */
  private int defaultDisplayNameIndex;

  /**
   * Constructs a new FeaturedVFRRoutePoint. All features that this
   * FeaturedVFRRoutePoint can contain are initially <code>null</code>.
   *
   * @param aNumberOfFeatures the amount of features that will be able to be attached
   *
   * @deprecated use {@link #TLcdFeaturedVFRRoutePoint(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedVFRRoutePoint(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a route point of the type described by the given data type.
   *
   * @param aDataType a valid {@link TLcdAISDataTypes#VFRRoutePoint} instance.
   */
  public TLcdFeaturedVFRRoutePoint(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  /**
   * Returns the value of the property.
   * Properties declared by {@link TLcdAISDataTypes#VFRRoutePoint} are handled by the super class,
   * other properties are read from the features.
   * @param aProperty the property to get the value of
   * @return the value of the property
   */
  public Object getValue(TLcdDataProperty aProperty) {
    // Compared by identity: properties declared by VFRRoutePoint itself go to the super class. All
    // others, including those declared by subtypes, go to the features.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.VFRRoutePoint) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Extra properties follow the VFRRoutePoint ones in index order. For example, with 4
      // VFRRoutePoint properties, property index 6 maps to features[2].
      return features[aProperty.getIndex() - TLcdAISDataTypes.VFRRoutePoint.getProperties().size()];
    }
  }

  /**
   * Sets the value of the property.
   * The given value must make sense according to the type (see {@link TLcdDataProperty#getType()}) of the property.
   * Properties declared by {@link TLcdAISDataTypes#VFRRoutePoint} are handled by the super class,
   * other properties are stored in the features.
   * @param aProperty the property to set the value of
   * @param aValue the value to set the property to
   */
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.VFRRoutePoint) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Same offset as in getValue. The value is stored without being checked against the property
      // type.
      features[aProperty.getIndex() - TLcdAISDataTypes.VFRRoutePoint.getProperties().size()] = aValue;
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

  /**
   * Returns the value of the default display name feature if available, null otherwise.
   */
  public String getDefaultDisplayName() {
    // An out-of-range index or a null feature gives null, so toString uses super.toString()
    // instead of throwing.
    if (((defaultDisplayNameIndex >= 0) && (defaultDisplayNameIndex < getFeatureCount())) &&
        features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    } else {
      return null;
    }
  }

  /**
   * Returns a string representation of this object: the default display name, or
   * <code>super.toString()</code> if no default display name is available.
   */
  public String toString() {
    String name = getDefaultDisplayName();
    return name == null ? super.toString() : name;
  }
}

// EOF
