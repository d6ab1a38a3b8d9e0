// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.se.model11;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.sld.xml.TLinSLDModelDefinition;

/**
 * The data model of Symbology Encoding 1.1 documents, named after the SE 1.1 namespace. Its
 * objects are plain data objects; {@code TLinSEDataModelTransformationFactory} converts them from
 * and to the SLD model classes.
 */
public final class TLinSE11DataTypes {

  private static final TLcdDataModel DATA_MODEL = TLinSLDModelDefinition.createDataModel(true);

  /** The type of the SE 1.1 {@code FeatureTypeStyle} element. */
  public static final TLcdDataType FeatureTypeStyleType = DATA_MODEL.getDeclaredType("FeatureTypeStyleType");

  private TLinSE11DataTypes() {
  }

  /**
   * Returns the SE 1.1 data model.
   */
  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }
}
