package com.luciad.ais.model.vfr;

import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;

/**
 * Class that is able to contain features (see {@link ILcdFeatured}).
 *
 * @see ILcdFeatured
 */
public class TLcdFeaturedVFROffsetRoute extends TLcdVFROffsetRoute implements ILcdDefaultDisplayNameSettable {

  /**
   * Feature values by index. The length is fixed when constructed and is the feature count.
   */
  private Object[] features;
  /**
   * Defaults to 0, so the first feature is the display name until this is set. -1 or any
   * out-of-range value means no display name.
   */
  private int defaultDisplayNameIndex;

  /**
   * Constructs a new {@link TLcdFeaturedVFROffsetRoute}. All features that this
   * {@link TLcdFeaturedVFROffsetRoute} can contain are initially <code>null</code>.
   *
   * @param aNumberOfFeatures the amount of features that will be able to be attached
   *
   * @deprecated use a constructor that takes a data type instead.
   */
  @Deprecated
  public TLcdFeaturedVFROffsetRoute(int aNumberOfFeatures) {
    features = new Object[aNumberOfFeatures];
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

  /**
   * Returns the value of the default display name feature if available, null otherwise.
   */
  public String getDefaultDisplayName() {
    // An out-of-range index or a null feature gives null rather than an exception, so toString
    // falls back to super.toString().
    if (((defaultDisplayNameIndex >= 0) && (defaultDisplayNameIndex < getFeatureCount())) &&
        features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    } else {
      return null;
    }
  }

  /**
   * Returns a string representation of this object: the default display name, or
   * <code>super.toString()</code> if no default display name is available.
   */
  public String toString() {
    String name = getDefaultDisplayName();
    return name == null ? super.toString() : name;
  }
}

// EOF
