// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

/**
 * The primitive data types of plain Java values, for use as property types of other models.
 */
public final class TLcdCoreDataTypes {

  private static final TLcdDataModel DATA_MODEL = createDataModel();

  /** The type of {@link Boolean} values. */
  public static final TLcdDataType BOOLEAN_TYPE = DATA_MODEL.getDeclaredType("Boolean");

  /** The type of {@link Double} values. */
  public static final TLcdDataType DOUBLE_TYPE = DATA_MODEL.getDeclaredType("Double");

  /** The type of {@link Integer} values. */
  public static final TLcdDataType INTEGER_TYPE = DATA_MODEL.getDeclaredType("Integer");

  /** The type of {@link String} values. */
  public static final TLcdDataType STRING_TYPE = DATA_MODEL.getDeclaredType("String");

  private TLcdCoreDataTypes() {
  }

  private static TLcdDataModel createDataModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("core");
    builder.typeBuilder("Boolean").primitive(true).instanceClass(Boolean.class);
    builder.typeBuilder("Double").primitive(true).instanceClass(Double.class);
    builder.typeBuilder("Integer").primitive(true).instanceClass(Integer.class);
    builder.typeBuilder("String").primitive(true).instanceClass(String.class);
    return builder.createDataModel();
  }
}
