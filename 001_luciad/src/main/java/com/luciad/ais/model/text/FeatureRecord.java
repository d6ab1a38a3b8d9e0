package com.luciad.ais.model.text;

/**
 * A simple route that can contain a number of features.
 */
public class FeatureRecord extends SimpleRoute implements com.luciad.ais.model.o.a {

  private Object[] features;
  private int currentIndex;

  /**
   * Creates an instance with a predefined number of features.<p/>
   *
   * @param aFeatureCount The number of features.
   **/
  @Deprecated
  public FeatureRecord(int aFeatureCount) {
    // Feature count is fixed here; indexes outside 0 to count minus one throw
    // ArrayIndexOutOfBoundsException.
    features = new Object[aFeatureCount];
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
    // P accepts any index, so an out-of-range index or a null slot gives null and toString falls
    // back to super.toString().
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
