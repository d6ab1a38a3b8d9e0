package com.luciad.ais.model.text;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;

/**
 * A route that can contain a number of features.
 */
public class RouteRecord extends RouteBase implements com.luciad.ais.model.o.a {
  private Object[] features;
  private int currentIndex;

  /**
   * Creates an instance with a predefined number of features.<p/>
   *
   * @param aFeatureCount The number of features.
   *
   * @deprecated Use {@link RouteRecord#RouteRecord(TLcdDataType)} instead.
   */
  @Deprecated
  public RouteRecord(int aFeatureCount) {
    // Implicitly runs the deprecated RouteBase constructor, so the data type is UNKNOWN_TYPE.
    features = new Object[aFeatureCount];
  }

  /**
   * <p>Creates a Route with the given data type.</p>
   *
   * @param aDataType      The data type of the Route.
   */
  public RouteRecord(TLcdDataType aDataType) {
    super(aDataType);

    features = com.luciad.internal.a.b.c.aP(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aDataProperty) {
    // Properties declared by d_2.as are the route's own; all others are features.
    if (aDataProperty.getDeclaringType() == d_2.as) {
      return super.getValue(aDataProperty);
    } else {
      com.luciad.internal.d.i.b(this, aDataProperty);

      // Feature properties follow the d_2.as properties in index order, so their count is
      // subtracted: with 3 of them, a property at index 5 reads features[2].
      return features[aDataProperty.getIndex() - d_2.as.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty.getDeclaringType() == d_2.as) {
      super.setValue(aDataProperty, aValue);
    } else {
      com.luciad.internal.d.i.b(this, aDataProperty);

      features[aDataProperty.getIndex() - d_2.as.getProperties().size()] = aValue;
    }
  }

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    features[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void P(int aIndex) {
    currentIndex = aIndex;
  }

  public int ak() {
    return currentIndex;
  }

  public String al() {
    // An out-of-range index from P or a null slot gives null, so toString uses super.toString().
    if (currentIndex >= 0 && currentIndex < getFeatureCount() && features[currentIndex] != null) {
      return features[currentIndex].toString();
    } else {
      return null;
    }
  }

  public String toString() {
    String label = al();
    return label == null ? super.toString() : label;
  }
}
