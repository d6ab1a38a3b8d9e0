// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.internal.ogc.sld.xml.TLinSLDModelDefinition;

/**
 * The data model of the SLD model classes ({@link TLcdSLDFeatureTypeStyle}, {@link TLcdSLDRule},
 * {@link TLcdSLDTextSymbolizer}...), named after the SLD 1.0 namespace in which they are written.
 * Schemas that extend SLD, such as symbolizer extensions, are built on top of it.
 */
public final class TLcdSEDataTypes {

  private static final TLcdDataModel DATA_MODEL = TLinSLDModelDefinition.createDataModel(false);

  private TLcdSEDataTypes() {
  }

  /**
   * Returns the data model of the SLD model classes.
   */
  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }
}
