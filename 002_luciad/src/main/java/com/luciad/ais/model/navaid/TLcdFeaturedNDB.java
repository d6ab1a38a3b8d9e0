/*
 * Extends an NDB with an array of extra property values plus a display-name index. Properties
 * declared on the NDB type or one of its supertypes go to the superclass; any other property is
 * stored in the array at its index minus the NDB type's property count. The copy constructors fill
 * the array from a source object, and the display name is the chosen feature followed by " NDB",
 * with toString falling back to the superclass text.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * This class provides a default implementation for the {@link ILcdNDB} interface.
 */
public class TLcdFeaturedNDB extends TLcdNDB implements ILcdEditableNDB,
                                                        ILcdDefaultDisplayNameSettable {

  /**
   * Slot i holds the property indexed i past the NDB type's own properties; getFeature and
   * setFeature use raw slot indexes.
   */
  private Object[] features;
  /**
   * Stays 0 unless set or copied from a source; an out-of-range value yields no display name.
   */
  private int defaultDisplayNameIndex;

  @Deprecated
  public TLcdFeaturedNDB(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
  }

  public TLcdFeaturedNDB(ILcdEditableNDB aNDB) {
    super(aNDB);
    // Features are copied only when the source exposes them. Otherwise the array is empty and the
    // index stays 0, so getDefaultDisplayName finds 0 < 0 false and toString uses the superclass
    // text.
    if (aNDB instanceof ILcdDefaultDisplayNameSettable) {
      features = new Object[((ILcdDefaultDisplayNameSettable)aNDB).getFeatureCount()];
      for (int i = 0; i < ((ILcdDefaultDisplayNameSettable)aNDB).getFeatureCount(); i++) {
        // Copies references one by one, so both objects point at the same feature values.
        features[i] = ((ILcdDefaultDisplayNameSettable)aNDB).getFeature(i);
      }
      setDefaultDisplayNameIndex(((ILcdDefaultDisplayNameSettable)aNDB).getDefaultDisplayNameIndex());
    } else {
      features = new Object[0];
    }
  }

  public TLcdFeaturedNDB(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.NDB)) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // Example: with 12 NDB properties, a property with index 14 reads features[2], after
    // validateProperty has checked it against this object.
    return features[aProperty.getIndex() - TLcdAISDataTypes.NDB.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType().isAssignableFrom(TLcdAISDataTypes.NDB)) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      // Shares slots with getFeature and setFeature, so either path sees the other's writes.
      features[aProperty.getIndex() - TLcdAISDataTypes.NDB.getProperties().size()] = aValue;
    }
  }

  public TLcdFeaturedNDB(TLcdFeaturedNDB aNDB) {
    super(aNDB);
    // A new array of the source's length, so later setFeature calls do not reach the source; the
    // feature objects themselves remain shared.
    features = new Object[aNDB.getFeatureCount()];
    System.arraycopy(aNDB.features, 0, features, 0, aNDB.features.length);
    setDefaultDisplayNameIndex(aNDB.getDefaultDisplayNameIndex());
    setCollocatedDME(aNDB.getCollocatedDME());
  }

  @Override
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aFeature) {
    features[aIndex] = aFeature;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    // Every index is reported settable, but one outside the array makes setFeature throw
    // ArrayIndexOutOfBoundsException.
    return true;
  }

  @Override
  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  @Override
  public String getDefaultDisplayName() {
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() &&
        features[defaultDisplayNameIndex] != null) {
      // Example: feature "KLO" at the chosen index gives "KLO NDB"; a null feature gives null.
      return features[defaultDisplayNameIndex].toString() + " NDB";
    }
    return null;
  }

  @Override
  public String toString() {
    String result = getDefaultDisplayName();
    // When there is no display name, the superclass text is returned.
    return (result == null) ? super.toString() : result;
  }
}
