/*
 * Stores an ATS route whose extra data-model properties are kept in a plain Object array beside
 * the route's own state. getValue and setValue route each property by its declaring type.
 * Properties of the ATS route type or its supertypes go to the parent; all others go into the
 * feature array. getFeature and setFeature reach that same array by raw position.
 * getDefaultDisplayName reads one slot of the array, and toString prefers that text over the
 * parent's.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Default implementation of <code>ILcdATSRoute</code> that implements
 * the <code>ILcdFeatured</code> interface.
 */
public class TLcdFeaturedATSRoute extends TLcdATSRoute implements ILcdDefaultDisplayNameSettable {

  /**
   * With the data type constructor, the length comes from createFeatureArray for that type; with
   * the deprecated constructor, it is the count the caller gives.
   */
  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link #TLcdFeaturedATSRoute(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedATSRoute(int aNumberOfRouteFeatures) {
    features = new Object[aNumberOfRouteFeatures];
  }

  /**
   * Creates a new TLcdFeaturedATSRoute with the given datatype.</p>
   *
   * @param aDataType the data type that this object should have.
   */
  public TLcdFeaturedATSRoute(TLcdDataType aDataType) {
    super(aDataType);
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.ATSRoute)) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // The property index is shifted past the ATS route's own properties. For example, if the ATS
      // route type has 5 properties, a property with index 7 lands in features[2].
      return features[aProperty.getIndex() - TLcdAISDataTypes.ATSRoute.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.ATSRoute)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.ATSRoute.getProperties().size()] = aValue;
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
    // The field starts at 0, so the first feature is used until a setter call changes it. An index
    // outside 0 to count-1, or a null slot, gives null, and toString then falls back to the
    // parent.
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
