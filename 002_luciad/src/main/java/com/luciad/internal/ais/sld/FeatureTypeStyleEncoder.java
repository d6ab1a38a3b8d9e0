package com.luciad.internal.ais.sld;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.transformation.TLcdTransformer;
import com.luciad.format.gml31.xml.TLcdGML31EncoderLibrary;
import com.luciad.format.xml.bind.ILcdXMLDocumentContext;
import com.luciad.format.xml.bind.schema.ILcdXMLSchemaBasedEncoderLibrary;
import com.luciad.format.xml.bind.schema.TLcdXMLBuiltInEncoderLibrary;
import com.luciad.format.xml.bind.schema.TLcdXMLSchemaBasedEncoder;
import com.luciad.format.xml.bind.xlink.xml.TLcdXLinkEncoderLibrary;
import com.luciad.internal.ogc.se.model11.TLinSE11DataTypes;
import com.luciad.internal.ogc.se.xml11.TLinSEConstants;
import com.luciad.internal.ogc.sld.xml.TLinSE11FeatureTypeStyleEncoderLibrary;
import com.luciad.internal.ogc.sld.xml.TLinSE11LcdDataTypes;
import com.luciad.internal.ogc.sld.xml.TLinSEDataModelTransformationFactory;
import com.luciad.internal.ogc.sld.xml.TLinSLDConstants;
import com.luciad.internal.ogc.sld.xml.TLinSLDEntityResolverFactory;
import com.luciad.io.ILcdOutputStreamFactory;
import com.luciad.io.ILcdOutputStreamFactoryCapable;
import com.luciad.ogc.filter.xml.TLcdOGCFilterEncoderLibrary;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.xml.TLcdSLDFeatureTypeStyleEncoderLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Encodes an {@code TLcdSLDFeatureTypeStyle} object into an XML-SE or SLD document,
 * and writes it to a destination.
 * The type of document produced with this encoder is determined by the SLD version
 * of the {@code TLcdSLDFeatureTypeStyle} object that undergoes encoding.
 */
public class FeatureTypeStyleEncoder implements ILcdOutputStreamFactoryCapable {

  /**
   * Each instance has its own encoder, so the output stream factory set on one instance does not
   * affect others.
   */
  private TLcdXMLSchemaBasedEncoder encoder = createEncoder();

  @Override
  public void setOutputStreamFactory(ILcdOutputStreamFactory aILcdOutputStreamFactory) {
    encoder.setOutputStreamFactory(aILcdOutputStreamFactory);
  }

  @Override
  public ILcdOutputStreamFactory getOutputStreamFactory() {
    return encoder.getOutputStreamFactory();
  }

  static TLcdXMLSchemaBasedEncoder createEncoder() {
    TLinSLDEntityResolverFactory.initialize();
    List<ILcdXMLSchemaBasedEncoderLibrary> libraries = new ArrayList<>();
    libraries.add(new TLcdXMLBuiltInEncoderLibrary());
    libraries.add(new TLcdXLinkEncoderLibrary());
    libraries.add(new TLcdOGCFilterEncoderLibrary());
    libraries.add(new TLcdGML31EncoderLibrary());
    libraries.add(new TLcdSLDFeatureTypeStyleEncoderLibrary());
    libraries.add(new TLinSE11FeatureTypeStyleEncoderLibrary());

    TLcdXMLSchemaBasedEncoder encoder = new TLcdXMLSchemaBasedEncoder(libraries, null);
    encoder.configure(TLinSE11DataTypes.getDataModel());
    encoder.configure(TLinSE11LcdDataTypes.getDataModel());
    encoder.configure(IcaoSldDataModel.getDataModel());
    return encoder;
  }

  /**
   * Encodes an {@code TLcdSLDFeatureTypeStyle} object with an XML-SE document when <b>1.1.0</b> is its version,
   * or with an SLD document otherwise.
   *
   * @param aFeatureTypeStyle the {@code TLcdSLDFeatureTypeStyle} featureTypeStyle to be encoded
   * @param aDestName         the name of the output file to which the feature type style will be written.
   * @throws IOException if there is a problem in encoding the output.
   */
  public void encodeFeatureTypeStyle(TLcdSLDFeatureTypeStyle aFeatureTypeStyle, String aDestName) throws IOException {
    // Only version "1.1.0" is encoded as SE 1.1, with an SE root element, after conversion with
    // the AIS mapping added. Every other version, null included, is encoded as an SLD
    // FeatureTypeStyle.
    ILcdDataObject object = aFeatureTypeStyle;
    QName rootName = TLinSLDConstants.SLD.Name.FeatureTypeStyle;

    if ("1.1.0".equals(aFeatureTypeStyle.getVersion())) {
      TLcdTransformer transformer = TLinSEDataModelTransformationFactory.createSE11ConverterFactory();
      SldSuperDataModel.createSLDMapping().configure(transformer);
      object = (ILcdDataObject) transformer.transform(object);
      rootName = TLinSEConstants.SE.Name.FeatureTypeStyle;
    }

    try {
      ILcdXMLDocumentContext context = encoder.createDocumentContext();
      // The encoder-wide prefix map holds state between calls, so each branch sets or removes the
      // SLD prefix explicitly. This keeps an earlier call for the other version from affecting
      // this one. The namespace not in use gets a null schema location in this document's context.
      if ("1.1.0".equals(aFeatureTypeStyle.getVersion())) {
        Map<String, String> nsToPrefixes = TLcdXMLSchemaBasedEncoder.getNamespacePrefixes(context);
        // The SE 1.1 namespace becomes the default namespace, with an empty prefix.
        nsToPrefixes.put(TLinSE11DataTypes.getDataModel().getName(), "");
        encoder.getNamespacePrefixes().remove("http://www.opengis.net/sld");
        TLcdXMLSchemaBasedEncoder.getSchemaLocations(context).put("http://www.opengis.net/sld", null);
      } else {
        encoder.getNamespacePrefixes().put("http://www.opengis.net/sld", "sld");
        TLcdXMLSchemaBasedEncoder.getSchemaLocations(context).put(TLinSE11DataTypes.getDataModel().getName(), null);
        encoder.getNamespacePrefixes().remove(TLinSE11DataTypes.getDataModel().getName());
      }
      encoder.encode(object, rootName, aDestName, context);
    } catch (XMLStreamException e) {
      IOException ex = new IOException(e.getMessage());
      ex.initCause(e);
      throw ex;
    }
  }

}
