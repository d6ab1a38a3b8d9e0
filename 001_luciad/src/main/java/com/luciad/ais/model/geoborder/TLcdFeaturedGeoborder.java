package com.luciad.ais.model.geoborder;

import com.luciad.ais.model.d_2;
import com.luciad.ais.model.attribute.a;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.d.i;

/**
 * This {@link TLcdFeaturedGeoborder} implements a shape and an array of feature values.
 */
public class TLcdFeaturedGeoborder extends TLcdGeoborder implements a {

  /**
   * Holds only the non-geometry values. Slot 0 matches the first property after those of d_2.aK.
   */
  private Object[] cu;
  /**
   * Not checked when set. It defaults to 0.
   */
  private int cv;

  /**
   * Creates an object with room for the given number of feature values.
   *
   * @param attributeCount the number of attributes in this array.
   * @deprecated Use instead {@link #TLcdFeaturedGeoborder(com.luciad.datamodel.TLcdDataType)}.
   */
  @Deprecated
  public TLcdFeaturedGeoborder(int attributeCount) {
    // The implicit super() leaves the data type unknown, so values are reachable only by feature
    // index.
    cu = new Object[attributeCount];
  }

  /**
   * Creates an object containing values defined by the given data type.
   * @param dataType the data type
   */
  public TLcdFeaturedGeoborder(TLcdDataType dataType) {
    super(dataType);
    cu = com.luciad.internal.a.b.c.aP(dataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == d_2.aK) {
      // the geometry property
      return super.getValue(aProperty);
    } else {
      // a feature property
      i.b(this, aProperty);
      // Property indices count the properties of d_2.aK first. For example, if d_2.aK declares 1
      // property, the property at index 3 is stored in cu[2].
      return cu[aProperty.getIndex() - d_2.aK.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == d_2.aK) {
      // the geometry property
      super.setValue(aProperty, aValue);
    } else {
      // a feature property
      i.b(this, aProperty);
      cu[aProperty.getIndex() - d_2.aK.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int index) {
    return cu[index];
  }

  @Override
  public void setFeature(int index, Object object) {
    cu[index] = object;
  }

  @Override
  public boolean canSetFeature(int index) {
    return true;
  }

  @Override
  public int getFeatureCount() {
    return cu.length;
  }

  @Override
  public void P(int aIndex) {
    cv = aIndex;
  }

  @Override
  public int ak() {
    return cv;
  }

  @Override
  public String al() {
    // An out-of-range index or an empty slot yields null rather than an exception.
    if (cv >= 0 && cv < getFeatureCount() && cu[cv] != null) {
      return cu[cv].toString();
    } else {
      return null;
    }
  }
}
