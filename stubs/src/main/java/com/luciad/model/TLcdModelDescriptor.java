// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

/**
 * A model descriptor that holds a source name, a type name and a display name.
 */
public class TLcdModelDescriptor implements ILcdModelDescriptor {

  private final String fSourceName;
  private final String fTypeName;
  private final String fDisplayName;

  /**
   * Creates a descriptor with the given source, type and display names.
   */
  public TLcdModelDescriptor(String aSourceName, String aTypeName, String aDisplayName) {
    fSourceName = aSourceName;
    fTypeName = aTypeName;
    fDisplayName = aDisplayName;
  }

  /**
   * Returns the name of the source the model was read from.
   */
  public String getSourceName() {
    return fSourceName;
  }

  /**
   * Returns the name of the kind of model.
   */
  public String getTypeName() {
    return fTypeName;
  }

  @Override
  public String getDisplayName() {
    return fDisplayName;
  }
}
