/*
 * Keeps a route segment together with an array of extra feature values. getValue and setValue send
 * properties declared exactly by the route segment type to the parent, and all other properties to
 * the array. The copy constructor rebuilds a segment by walking every property of the data type
 * through these same accessors. initializeFeaturedSegment lets a caller swap in a whole feature
 * array at once. The display-name index selects a feature for getDefaultDisplayName and toString.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

import java.util.Collection;
import java.util.List;

public class TLcdFeaturedRouteSegment extends TLcdRouteSegment implements ILcdDefaultDisplayNameSettable {

  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * @deprecated Use {@link TLcdFeaturedRouteSegment#TLcdFeaturedRouteSegment(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdFeaturedRouteSegment(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  /**
   * @deprecated Use one of the other constructors.
   */
  @Deprecated
  public TLcdFeaturedRouteSegment(ILcdRouteSegment aRouteSegment, Object[] aSegmentFeatures) {
    // The array allocated by this(length) is replaced at once by the caller's array, so the
    // segment and the caller share one array. A null array fails here with a NullPointerException.
    this(aSegmentFeatures.length);
    initializeFeaturedSegment(aRouteSegment, aSegmentFeatures);
  }

  /**
   * Creates a new featured route segment by copying the values from the input route segment.</p>
   * @param aRouteSegment the route segment to copy.
   */
  public TLcdFeaturedRouteSegment(TLcdFeaturedRouteSegment aRouteSegment) {
    this(aRouteSegment.getDataType());
    // Each property goes through getValue and setValue, so the features are copied as well as the
    // parent's state. defaultDisplayNameIndex is not copied and stays 0.
    for (TLcdDataProperty p : (List<TLcdDataProperty>) (List) getDataType().getProperties()) {
      Object value = aRouteSegment.getValue(p);
      // Collection values are not set; their elements are added into the collection that this
      // segment's own getValue returns. That collection must therefore already exist after
      // this(aDataType).
      if (p.isCollection()) {
        Collection<Object> values = (Collection<Object>) value;
        for (Object o : values) {
          ((Collection<Object>) getValue(p)).add(o);
        }
      } else {
        // Null values are skipped, so the new segment keeps whatever the data type constructor put
        // there.
        if (value != null) {
          setValue(p, value);
        }
      }
    }
  }

  /**
   * Creates a new featured route segment with the given data type.
   * @param aDataType the data type.
   */
  public TLcdFeaturedRouteSegment(TLcdDataType aDataType) {
    super(aDataType);
    this.features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    // Only properties whose declaring type is exactly RouteSegment reach the parent; a property
    // declared on a supertype takes the feature path. With 3 RouteSegment properties, index 5 maps
    // to features[2].
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RouteSegment) {
      return super.getValue(aProperty);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      return features[aProperty.getIndex() - TLcdAISDataTypes.RouteSegment.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.RouteSegment) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.RouteSegment.getProperties().size()] = aValue;
    }
  }

  /**
   * Replaces the feature array and copies the sequence number of the given segment.
   */
  public void initializeFeaturedSegment(ILcdRouteSegment aRouteSegment, Object[] aSegmentFeatures) {
    // The reference is stored without copying, so later writes through setFeature show up in the
    // caller's array.
    features = aSegmentFeatures;
    setSequenceNumber(aRouteSegment.getSequenceNumber());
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
