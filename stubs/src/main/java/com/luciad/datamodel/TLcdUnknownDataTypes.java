// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

/**
 * Holds the type of objects whose type is not known. Compare with it by identity.
 */
public final class TLcdUnknownDataTypes {

  private static final TLcdDataModel DATA_MODEL = createDataModel();

  /** The type of objects of unknown type: no super type and no properties. */
  public static final TLcdDataType UNKNOWN_TYPE = DATA_MODEL.getDeclaredType("Unknown");

  private TLcdUnknownDataTypes() {
  }

  /**
   * Returns the data model that holds {@link #UNKNOWN_TYPE}.
   */
  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }

  private static TLcdDataModel createDataModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("unknown");
    builder.typeBuilder("Unknown").instanceClass(Object.class);
    return builder.createDataModel();
  }
}
