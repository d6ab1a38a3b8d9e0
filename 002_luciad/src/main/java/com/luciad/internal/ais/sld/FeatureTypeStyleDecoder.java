/*
 * Decodes an SE feature type style from a named source with one decoder shared by all instances.
 * That decoder is built once at class load from five decoder libraries and configured with the SE
 * 1.1 model, its extension model and the ICAO SLD model. A decoded TLcdSLDFeatureTypeStyle is
 * returned as is, an SE 1.1 FeatureTypeStyle data object is converted into one first, and anything
 * else is rejected.
 */
package com.luciad.internal.ais.sld;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.transformation.TLcdTransformer;
import com.luciad.format.gml31.xml.TLcdGML31DecoderLibrary;
import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedDecoderLibrary;
import com.luciad.format.xml.bind.schema.TLcdXMLBuiltInDecoderLibrary;
import com.luciad.format.xml.bind.schema.TLcdXMLSchemaBasedDecoder;
import com.luciad.format.xml.bind.xlink.xml.TLcdXLinkDecoderLibrary;
import com.luciad.internal.ogc.se.model11.TLinSE11DataTypes;
import com.luciad.internal.ogc.sld.xml.TLinSE11LcdDataTypes;
import com.luciad.internal.ogc.sld.xml.TLinSEDataModelTransformationFactory;
import com.luciad.internal.ogc.sld.xml.TLinSLDEntityResolverFactory;
import com.luciad.ogc.filter.xml.TLcdOGCFilterDecoderLibrary;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.xml.TLcdSLDFeatureTypeStyleDecoderLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Creates TLcdSLDFeatureTypeStyle objects from XML SE data identified by a source name.
 */
public class FeatureTypeStyleDecoder {

  /**
   * The entity resolver factory is initialised before the libraries and the decoder are created.
   * The three configure calls then register the three data models with the decoder.
   */
  static TLcdXMLSchemaBasedDecoder createDecoder() {
    TLinSLDEntityResolverFactory.initialize();
    List<ILcdXMLSchemaBasedDecoderLibrary> libraries = new ArrayList<>();
    libraries.add(new TLcdXMLBuiltInDecoderLibrary());
    libraries.add(new TLcdXLinkDecoderLibrary());
    libraries.add(new TLcdOGCFilterDecoderLibrary());
    libraries.add(new TLcdGML31DecoderLibrary());
    libraries.add(new TLcdSLDFeatureTypeStyleDecoderLibrary());

    TLcdXMLSchemaBasedDecoder decoder = new TLcdXMLSchemaBasedDecoder(libraries, null);
    decoder.configure(TLinSE11DataTypes.getDataModel());
    decoder.configure(TLinSE11LcdDataTypes.getDataModel());
    decoder.configure(IcaoSldDataModel.getDataModel());
    return decoder;
  }

  /**
   * Created once during class initialisation and used by every decodeFeatureTypeStyle call on
   * every instance.
   */
  private static final TLcdXMLSchemaBasedDecoder decoder = createDecoder();

  /**
   * Decodes a source as an instance of TLcdSLDFeatureTypeStyle.
   *
   * @param aSourceName the name of the source file.
   * @return the decoded TLcdSLDFeatureTypeStyle object.
   * @throws IOException if there is a problem in decoding the input.
   * @throws IllegalArgumentException if the root element is not a valid feature type style.
   */
  public TLcdSLDFeatureTypeStyle decodeFeatureTypeStyle(String aSourceName) throws IOException {
    Object result;
    try {
      result = decoder.decode(aSourceName);
    } catch (XMLStreamException e) {
      // XMLStreamException is rethrown as an IOException with the same message and the original
      // exception as its cause, matching the declared throws clause.
      IOException ioException = new IOException(e.getMessage());
      ioException.initCause(e);
      throw ioException;
    }
    if (result instanceof TLcdSLDFeatureTypeStyle) {
      return (TLcdSLDFeatureTypeStyle) result;
    } else if (result instanceof ILcdDataObject &&
               TLinSE11DataTypes.FeatureTypeStyleType.equals(((ILcdDataObject) result).getDataType())) {
      // A new converter is built on each call and extended with the super-model mapping, so the
      // AIS extension types take part in the conversion. Its inverse is applied, and the result is
      // cast to TLcdSLDFeatureTypeStyle.
      TLcdTransformer factory = TLinSEDataModelTransformationFactory.createSE11ConverterFactory();
      SldSuperDataModel.createSLDMapping().configure(factory);
      return (TLcdSLDFeatureTypeStyle) factory.getInverse().transform((ILcdDataObject) result);
    }
    // Also reached when decode returns null or a data object of any other type.
    throw new IllegalArgumentException("The root element is not a valid feature type style.");
  }

}
