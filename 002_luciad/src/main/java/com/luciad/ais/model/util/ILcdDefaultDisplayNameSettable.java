package com.luciad.ais.model.util;

import com.luciad.util.ILcdFeatured;

/**
 * Every {@link ILcdDefaultDisplayNameSettable} should have an non-negative int value indicating the
 * index of the feature that contains the default display name, or -1 no feature contains the default display
 * name. Such an index must point to a valid feature within this object.
 */
public interface ILcdDefaultDisplayNameSettable extends ILcdFeatured {
  /**
   * Sets the zero-based index of the feature holding the default display name, or -1 for none. A
   * non-negative index must point to a valid feature of this object.
   */
  void setDefaultDisplayNameIndex(int aIdx);

  /**
   * Returns the zero-based index for the feature that contains the default display name, or -1 if no
   * feature is set to be the default display name
   *
   * @return the index the feature that contains the default display name
   */
  int getDefaultDisplayNameIndex();

  /**
   * Return the string to be displayed as default display name for this object.
   * If no proper default name is set, the method should return null.
   *
   * @return The default display name for this object.
   */
  String getDefaultDisplayName();
}
