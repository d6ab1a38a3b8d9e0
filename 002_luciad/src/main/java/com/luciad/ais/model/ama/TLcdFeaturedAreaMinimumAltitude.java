package com.luciad.ais.model.ama;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeatured;

/**
 * A featured minimum area altitude implementation.
 *
 * @see ILcdAreaMinimumAltitude
 */
public class TLcdFeaturedAreaMinimumAltitude extends TLcdAreaMinimumAltitude implements ILcdFeatured {

  /**
   * Creates a minimum area altitude of the given data type.
   *
   * @param aDataType A data type extending the minimum area altitude AIS data type
   *                  or a subtype thereof, or {@code TLcdUnknownDataTypes.UNKNOWN_TYPE} in
   *                  which case no properties are set.
   * @throws IllegalArgumentException if the data type is neither {@code TLcdUnknownDataTypes.UNKNOWN_TYPE}
   *                                  nor a (sub)type of the minimum area altitude AIS data type.
   */
  public TLcdFeaturedAreaMinimumAltitude(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * The feature index is the property's position in the data type's property list. The geometry
   * property is included, so its index returns this object.
   */
  @Override
  public Object getFeature(int aIndex) {
    return getValue(getDataType().getProperties().get(aIndex));
  }

  @Override
  public void setFeature(int aIndex, Object aObject) {
    setValue(getDataType().getProperties().get(aIndex), aObject);
  }

  @Override
  public int getFeatureCount() {
    return getDataType().getProperties().size();
  }

  /**
   * Every index is reported as settable, the geometry property's index included.
   */
  @Override
  public boolean canSetFeature(int aIndex) {
    return true;
  }
}
