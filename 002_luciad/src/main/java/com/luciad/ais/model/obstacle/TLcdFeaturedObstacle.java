package com.luciad.ais.model.obstacle;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * <p>
 * This class is an implementation of <code>ILcdObstacle</code> interface.
 * </p>
 */
@SuppressWarnings("deprecation")
public class TLcdFeaturedObstacle extends TLcdObstacle implements ILcdDefaultDisplayNameSettable {

  // An array of the features of this obstacle
  private Object[] features;

  // The index of the default display name
  private int defaultDisplayNameIndex;

  /**
   * Creates a new obstacle.  The lighted flag defaults to false.
   *
   * @param aNumberOfFeatures the maximum number of features (including type and name features) that this obstacle may have
   * @deprecated use TLcdFeaturedObstacle(TLcdDataType) instead
   */
  @Deprecated
  public TLcdFeaturedObstacle(int aNumberOfFeatures) {
    // The implicit super() call uses the deprecated TLcdObstacle constructor, so the data type is
    // UNKNOWN_TYPE. The array has a fixed length, and all features start as null.
    this.features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a new obstacle with the given data type.
   *
   * @param aDataType the data type
   */
  public TLcdFeaturedObstacle(TLcdDataType aDataType) {
    // The superclass rejects data types that are not Obstacle-based before the feature array is
    // sized from the type.
    super(aDataType);
    // create feature array
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  // Implementations for ILcdDataObject.

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by Obstacle itself, such as location and lighted, live in the
    // superclass. All other properties are stored in the features array.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Obstacle) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Property indices count the Obstacle properties first, so their count is subtracted. If
      // Obstacle has 2 properties, the property with index 5 is stored at features[3].
      return features[aProperty.getIndex() - TLcdAISDataTypes.Obstacle.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Obstacle) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.Obstacle.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int i) {
    // There is no bounds check, so an index outside 0 to getFeatureCount()-1 throws
    // ArrayIndexOutOfBoundsException.
    return features[i];
  }

  @Override
  public void setFeature(int i, Object aObject) {
    features[i] = aObject;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    // This reports true for every index, including ones that setFeature would reject with an
    // exception.
    return true;
  }

  /**
   * Sets this index of the feature that holds the default display name.
   * @param aDefaultDisplayNameIndex the index of the new display name feature
   */
  @Override
  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    this.defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  /**
   * Returns the index of the feature that defines the default display name.
   * @return the display name feature.
   */
  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  /**
   * Returns the default display name for this object or <code>null</code> if the display name index is
   * out of range or the feature at that index has no value.
   * @return the default display name.
   */
  @Override
  public String getDefaultDisplayName() {
    // The index defaults to 0 and can be set to any value, so it is range-checked here. With an
    // empty feature array, the result is null.
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() && features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String name = getDefaultDisplayName();

    // When no display name is available, this falls back to the superclass text.
    return name == null ? super.toString() : name;
  }
}
