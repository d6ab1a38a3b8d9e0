// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives display names to the properties of a data model while it is built. Register it with
 * {@link TLcdDataModelBuilder#displayNameProvider}; a property without a display name of its own
 * is displayed by its name.
 */
public class TLcdDataModelDisplayNameProvider {

  private final Map<TLcdDataPropertyBuilder, String> fPropertyNames = new IdentityHashMap<>();

  /**
   * Sets the display name of the property that the given builder makes.
   */
  public void setDisplayName(TLcdDataPropertyBuilder aPropertyBuilder, String aDisplayName) {
    fPropertyNames.put(aPropertyBuilder, aDisplayName);
  }

  String getDisplayName(TLcdDataPropertyBuilder aPropertyBuilder) {
    String name = fPropertyNames.get(aPropertyBuilder);
    return name != null ? name : aPropertyBuilder.getName();
  }
}
