/*
 * Adds a feature array to a military training route, so that properties beyond those of the
 * military training route type are stored per object. getValue and setValue send each property
 * either to the parent or to the array. The choice depends on whether the property's declaring
 * type is the military training route type or one of its supertypes. getFeature and setFeature
 * index the same array directly. The slot chosen by defaultDisplayNameIndex gives the display
 * name, which toString uses when it is not null.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

public class TLcdFeaturedMilitaryTrainingRoute extends TLcdMilitaryTrainingRoute implements ILcdEditableMilitaryTrainingRoute, ILcdDefaultDisplayNameSettable {

  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedMilitaryTrainingRoute(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedMilitaryTrainingRoute(int aNumberOfRouteFeatures) {
    // Only the array is sized here; the parent is built through its no-argument constructor, so no
    // data type is checked.
    features = new Object[aNumberOfRouteFeatures];
  }

  /**
   * Creates a new TLcdFeaturedMilitaryTrainingRoute with the given datatype.</p>
   *
   * @param aDataType the data type that this object should have.
   *
   * @throws IllegalArgumentException if {@code aDataType} is not a subtype
   *                                  of {@code TLcdAISDataTypes.MilitaryTrainingRoute}.
   */
  public TLcdFeaturedMilitaryTrainingRoute(TLcdDataType aDataType) {
    super(aDataType);
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.MilitaryTrainingRoute)) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // The subtraction turns the global property index into an array position. For example, with
      // 4 military training route properties, index 4 maps to features[0].
      return features[aProperty.getIndex() - TLcdAISDataTypes.MilitaryTrainingRoute.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.MilitaryTrainingRoute)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.MilitaryTrainingRoute.getProperties().size()] = aValue;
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
    // With the default index 0 and a non-null first feature, this returns that feature's toString.
    // Index -1, an index equal to the count, or an empty slot returns null.
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() && features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  public String toString() {
    String name = getDefaultDisplayName();
    return name == null ? super.toString() : name;
  }
}
