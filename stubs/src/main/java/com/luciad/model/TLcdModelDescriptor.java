// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

/**
 * A model descriptor that keeps its display name; nothing here reads the source and type names
 * back, so they are not kept.
 */
public class TLcdModelDescriptor implements ILcdModelDescriptor {

  private final String fDisplayName;

  /**
   * Creates a descriptor with the given source, type and display names.
   */
  public TLcdModelDescriptor(String aSourceName, String aTypeName, String aDisplayName) {
    fDisplayName = aDisplayName;
  }

  @Override
  public String getDisplayName() {
    return fDisplayName;
  }
}
