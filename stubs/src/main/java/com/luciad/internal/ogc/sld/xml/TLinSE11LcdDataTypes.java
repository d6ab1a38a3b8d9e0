// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;

/**
 * The data model of the vendor's own SE 1.1 extension elements. This stand-in declares none of
 * them: documents that use only standard SE 1.1 and schema-built extensions (such as the ICAO
 * text symbolizer) need nothing from it.
 */
public final class TLinSE11LcdDataTypes {

  private static final TLcdDataModel DATA_MODEL =
      new TLinXMLModelBuilder(new TLcdDataModelBuilder("http://www.vendor.example/se/1.1"), "http://www.vendor.example/se/1.1", null)
          .createDataModel();

  private TLinSE11LcdDataTypes() {
  }

  /**
   * Returns the extension data model.
   */
  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }
}
