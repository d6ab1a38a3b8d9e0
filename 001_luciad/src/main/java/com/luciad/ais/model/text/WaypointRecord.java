package com.luciad.ais.model.text;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;

/**
 * A waypoint that can contain a number of features.
 */
public class WaypointRecord extends WaypointBase implements com.luciad.ais.model.o.a {

  private Object[] features;
  private int currentIndex;

  /**
   * Note: This constructor has been deprecated, use {@link WaypointRecord#WaypointRecord(TLcdDataType)} instead
   * Creates an instance with a predefined number of features.<p/>
   *
   * @param aFeatureCount The number of features.
   **/
  @Deprecated
  public WaypointRecord(int aFeatureCount) {
    // Implicitly runs the deprecated WaypointBase constructor, so the data type is UNKNOWN_TYPE.
    this.features = new Object[aFeatureCount];
  }

  /**
   * <p>Creates a Waypoint with the given data type.</p>
   *
   * @param aDataType      The data type of the Waypoint.
   */
  public WaypointRecord(TLcdDataType aDataType) {
    super(aDataType);

    this.features = com.luciad.internal.a.b.c.aP(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aDataProperty) {
    // Properties declared by d_2.aZ are handled by WaypointBase; all others are features.
    if (aDataProperty.getDeclaringType() == d_2.aZ) {
      return super.getValue(aDataProperty);
    } else {
      com.luciad.internal.d.i.b(this, aDataProperty);

      // Features follow the d_2.aZ properties in index order: with 3 of those, a property at index
      // 4 reads features[1].
      return this.features[aDataProperty.getIndex() - d_2.aZ.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty.getDeclaringType() == d_2.aZ) {
      super.setValue(aDataProperty, aValue);
    } else {
      com.luciad.internal.d.i.b(this, aDataProperty);

      // Uses the same offset as getValue, so a value written here is read back there.
      this.features[aDataProperty.getIndex() - d_2.aZ.getProperties().size()] = aValue;
    }
  }

  public Object getFeature(int aIndex) {
    return this.features[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    this.features[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return this.features.length;
  }

  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void P(int aIndex) {
    this.currentIndex = aIndex;
  }

  public int ak() {
    return this.currentIndex;
  }

  public String al() {
    // An out-of-range index or a null slot gives null.
    if (this.currentIndex >= 0 && this.currentIndex < this.getFeatureCount() && this.features[this.currentIndex] != null) {
      return this.features[this.currentIndex].toString();
    } else {
      return null;
    }
  }

  public String toString() {
    String label = this.al();
    return label == null ? super.toString() : label;
  }
}
