/*
 * Writes a FeatureTypeStyle to a file through an XML writer that each SldWriter builds in its
 * constructor and that also holds the output stream factory. A style whose version is exactly
 * 1.1.0 is first transformed into the ICAO SLD data model. It is then written under the symbology
 * feature type style element, with the symbology namespace as the default namespace. Any other
 * version, null included, is written unchanged under the SLD element with the sld prefix. Both
 * branches edit the writer's default prefix map, which outlives a single call, so each branch
 * undoes what the other one sets.
 */
package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.transformation.TLcdTransformer;
import com.luciad.format.xml.bind.XmlBindingContext;
import com.luciad.format.xml.bind.schema.SchemaWriterContext;
import com.luciad.format.xml.bind.schema.XmlBindingOptions;
import com.luciad.format.xml.bind.schema.XmlDocumentWriter;
import com.luciad.internal.format.xml.bind.schema.XmlBindingOptionsUtil;
import com.luciad.internal.ogc.sld.xml.SldElements;
import com.luciad.internal.ogc.sld.xml.SldTransformerFactory;
import com.luciad.internal.ogc.sld.xml.SldXmlDataModel;
import com.luciad.internal.ogc.sld.xml.SldXmlSupport;
import com.luciad.internal.ogc.symbology.model.SymbologyDataModel;
import com.luciad.internal.ogc.symbology.xml.SymbologyElements;
import com.luciad.io.OutputStreamFactory;
import com.luciad.io.OutputStreamFactoryAware;
import com.luciad.ogc.common.xml.OgcWriterContext;
import com.luciad.ogc.sld.model.FeatureTypeStyle;
import com.luciad.ogc.sld.xml.SldWriterContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Writes a {@link FeatureTypeStyle} to an SLD file. Styles of version 1.1.0 are
 * transformed with the {@link IcaoSldDataModel} before they are written.
 */
public class SldWriter implements OutputStreamFactoryAware {

  /**
   * Assigned only in the constructor, so the delegating accessors always find a writer.
   */
  private XmlDocumentWriter writer;

  public void setOutputStreamFactory( OutputStreamFactory aOutputStreamFactory ) {
    writer.setOutputStreamFactory( aOutputStreamFactory );
  }

  public OutputStreamFactory getOutputStreamFactory() {
    return writer.getOutputStreamFactory();
  }

  static XmlDocumentWriter createWriter() {
    // Same setup as the reader's, with an extra SLD extension writer context. SldXmlSupport is
    // initialized before anything is registered.
    SldXmlSupport.initialize();
    List xmlWriterContexts = new ArrayList<>();
    xmlWriterContexts.add( new SchemaWriterContext() );
    xmlWriterContexts.add( new com.luciad.format.xml.bind.context.base.BaseWriterContext() );
    xmlWriterContexts.add( new OgcWriterContext() );
    xmlWriterContexts.add( new com.luciad.format.gml31.xml.Gml31WriterContext() );
    xmlWriterContexts.add( new SldWriterContext() );
    xmlWriterContexts.add( new com.luciad.internal.ogc.sld.xml.SldExtensionWriterContext() );
    XmlBindingOptions writerOptions = new XmlBindingOptions();
    XmlBindingOptionsUtil.configure( writerOptions, true );
    XmlDocumentWriter writer = new XmlDocumentWriter( xmlWriterContexts, writerOptions );
    writer.addDataModel( SymbologyDataModel.getDataModel() );
    writer.addDataModel( SldXmlDataModel.getDataModel() );
    writer.addDataModel( IcaoSldDataModel.getDataModel() );
    return writer;
  }

  /**
   * Creates the SLD writer.
   */
  public SldWriter() {
    this.writer = createWriter();
  }

  /**
   * Writes the given <code>FeatureTypeStyle</code> to an SLD file. A style of version 1.1.0
   * is first transformed with the ICAO SLD data model.
   * @param aStyle The style to write.
   * @param aFileName The file name.
   * @throws IOException In case of IO trouble.
   */
  public void write( FeatureTypeStyle aStyle, String aFileName ) throws IOException {
    // Determine the object and root element to write
    ILcdDataObject xmlObject = aStyle;
    QName xmlDocType = SldElements.FEATURE_TYPE_STYLE;

    // Only the exact string 1.1.0 selects the transform; a null version takes the plain SLD path.
    // The transformer targets IcaoSldDataModel and is built on each call. It runs outside the try
    // below, so its exceptions are not wrapped in IOException.
    if ( "1.1.0".equals( aStyle.getVersion() ) ) {
      List<TLcdDataModel> targetModels = Collections.singletonList( IcaoSldDataModel.getDataModel() );
      TLcdTransformer transformer = SldTransformerFactory.createTransformer( targetModels );
      xmlObject = (ILcdDataObject) transformer.transform( xmlObject );
      xmlDocType = SymbologyElements.FEATURE_TYPE_STYLE;
    }

    try {
      XmlBindingContext context = writer.createContext();

      // The version is tested again so the prefix setup matches the object and element chosen
      // above.
      if ( "1.1.0".equals( aStyle.getVersion() ) ) {
        // This map belongs to the per-call context. Giving the symbology namespace the empty
        // prefix makes it the document's default namespace.
        XmlDocumentWriter.getPrefixMap( context ).put( SymbologyDataModel.getDataModel().getName(), "" );
        // The default prefix map belongs to the writer and persists across calls, so this removes
        // the sld prefix that an earlier plain write added.
        writer.getDefaultPrefixMap().remove( "http://www.opengis.net/sld" );
        XmlDocumentWriter.getSchemaLocationMap( context ).put( "http://www.opengis.net/sld", null );
      } else {
        // Puts back the sld prefix that an earlier 1.1.0 write removed, and drops any default-map
        // entry for the symbology namespace.
        writer.getDefaultPrefixMap().put( "http://www.opengis.net/sld", "sld" );
        XmlDocumentWriter.getSchemaLocationMap( context ).put( SymbologyDataModel.getDataModel().getName(), null );
        writer.getDefaultPrefixMap().remove( SymbologyDataModel.getDataModel().getName() );
      }
      writer.write( xmlObject, xmlDocType, aFileName, context );
    } catch ( XMLStreamException e ) {
      // initCause keeps the stream exception as the cause of the IOException.
      IOException ex = new IOException( e.getMessage() );
      ex.initCause( e );
      throw ex;
    }
  }
}
