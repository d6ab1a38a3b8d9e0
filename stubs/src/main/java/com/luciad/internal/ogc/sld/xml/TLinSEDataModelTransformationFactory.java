// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.transformation.TLcdDataModelMapping;
import com.luciad.datamodel.transformation.TLcdTransformer;
import com.luciad.internal.ogc.se.model11.TLinSE11DataTypes;
import com.luciad.ogc.sld.model.TLcdSEDataTypes;

/**
 * Creates the transformer between the SLD model classes and SE 1.1 data objects.
 */
public final class TLinSEDataModelTransformationFactory {

  private TLinSEDataModelTransformationFactory() {
  }

  /**
   * Creates a transformer from the SLD model ({@link TLcdSEDataTypes}) to the SE 1.1 model
   * ({@link TLinSE11DataTypes}); its inverse converts back. Types pair by name, and a
   * {@code CssParameter} becomes an {@code SvgParameter}. Mappings of extension models can be
   * added to it.
   */
  public static TLcdTransformer createSE11ConverterFactory() {
    TLcdDataModel sld = TLcdSEDataTypes.getDataModel();
    TLcdDataModel se = TLinSE11DataTypes.getDataModel();
    TLcdDataModelMapping mapping = new TLcdDataModelMapping(sld, se);
    mapping.mapType(sld.getDeclaredType("CssParameterType"), se.getDeclaredType("SvgParameterType"));
    for (String type : new String[]{"FontType", "FillType", "StrokeType"}) {
      mapping.mapType(sld.getDeclaredType(type), se.getDeclaredType(type)).mapProperty("CssParameter", "SvgParameter");
    }
    TLcdTransformer transformer = new TLcdTransformer();
    mapping.configure(transformer);
    return transformer;
  }
}
