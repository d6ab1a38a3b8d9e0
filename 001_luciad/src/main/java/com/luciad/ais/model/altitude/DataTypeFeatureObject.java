/*
 * Exposes the properties of AltitudeDataObject as numbered features, where feature i is the i-th
 * entry in the data type's property list.
 */
package com.luciad.ais.model.altitude;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.Featured;

public class DataTypeFeatureObject extends AltitudeDataObject implements Featured {

  public DataTypeFeatureObject(TLcdDataType aDataType) {
    super(aDataType);
  }

  @Override
  public Object getFeature(int aFeatureIndex) {
    // Reads and writes go through getValue and setValue, so the feature at the geometry property's
    // position is this object itself.
    return getValue((TLcdDataProperty) getDataType().getProperties().get(aFeatureIndex));
  }

  @Override
  public void setFeature(int aFeatureIndex, Object aValue) {
    setValue((TLcdDataProperty) getDataType().getProperties().get(aFeatureIndex), aValue);
  }

  @Override
  public int getFeatureCount() {
    return getDataType().getProperties().size();
  }

  @Override
  public boolean canSetFeature(int aFeatureIndex) {
    return true;
  }
}
