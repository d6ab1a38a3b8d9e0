/*
 * Reads an ICAO SLD document into a FeatureTypeStyle, using one XML reader that every instance
 * shares and that is built when the class loads. A root that is already a FeatureTypeStyle is
 * returned as it is. A root typed as the symbology feature type style goes back through the
 * inverse of a transformer set up with the ICAO SLD model and the IcaoSuperModel mapping. Any
 * other root is rejected.
 */
package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.transformation.TLcdTransformer;
import com.luciad.format.gml31.xml.Gml31ReaderContext;
import com.luciad.format.xml.bind.schema.SchemaReaderContext;
import com.luciad.format.xml.bind.schema.XmlBindingOptions;
import com.luciad.format.xml.bind.schema.XmlDocumentReader;
import com.luciad.internal.format.xml.bind.schema.XmlBindingOptionsUtil;
import com.luciad.internal.ogc.sld.xml.SldTransformerFactory;
import com.luciad.internal.ogc.sld.xml.SldXmlDataModel;
import com.luciad.internal.ogc.sld.xml.SldXmlSupport;
import com.luciad.internal.ogc.symbology.model.SymbologyDataModel;
import com.luciad.ogc.sld.model.FeatureTypeStyle;
import com.luciad.ogc.sld.xml.SldReaderContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Reads ICAO SLD feature type styles.
 */
public class SldReader {

  static XmlDocumentReader createReader() {
    // SldXmlSupport is initialized before any context or data model is registered. The reader
    // knows only the contexts and the three data models added below.
    SldXmlSupport.initialize();
    List xmlReaderContexts = new ArrayList<>();
    xmlReaderContexts.add( new SchemaReaderContext() );
    xmlReaderContexts.add( new com.luciad.format.xml.bind.context.base.BaseReaderContext() );
    xmlReaderContexts.add( new com.luciad.ogc.common.xml.OgcReaderContext() );
    xmlReaderContexts.add( new Gml31ReaderContext() );
    xmlReaderContexts.add( new SldReaderContext() );
    XmlBindingOptions readerOptions = new XmlBindingOptions();
    XmlBindingOptionsUtil.configure( readerOptions, true );
    XmlDocumentReader xmlReader = new XmlDocumentReader( xmlReaderContexts, null, readerOptions );
    xmlReader.addDataModel( SymbologyDataModel.getDataModel() );
    xmlReader.addDataModel( SldXmlDataModel.getDataModel() );
    // Getting the ICAO SLD model runs its static block, which also loads IcaoSuperModel through
    // createMapping.
    xmlReader.addDataModel( IcaoSldDataModel.getDataModel() );
    return xmlReader;
  }

  /**
   * Built once, when the class loads, and shared by every SldReader.
   */
  private static final XmlDocumentReader reader = createReader();

  /**
   * Reads a feature type style. The SLD document is read using the DataModel defined in {@link IcaoSldDataModel}.
   * @param aFileName the source of the SLD document
   * @return the feature type style that was read
   * @throws IOException if the document cannot be read
   */
  public FeatureTypeStyle readStyle( String aFileName ) throws IOException {
    Object rootObj;
    try {
      rootObj = reader.read( aFileName );
    } catch ( XMLStreamException e ) {
      // Stream errors are rethrown as IOException, with the original exception kept as the cause.
      throw new IOException( e.getMessage(), e );
    }

    if ( rootObj instanceof FeatureTypeStyle ) {
      return (FeatureTypeStyle) rootObj;
    } else if ( rootObj instanceof ILcdDataObject && SymbologyDataModel.FEATURE_TYPE_STYLE_TYPE.equals( ( (ILcdDataObject) rootObj ).getDataType() ) ) {
      // A new transformer is built on each call from the ICAO SLD model. It is then given the
      // super mapping, so SvgParameter on display settings is paired with CssParameter.
      List<TLcdDataModel> sourceModels = Collections.singletonList( IcaoSldDataModel.getDataModel() );
      TLcdTransformer transformer = SldTransformerFactory.createTransformer( sourceModels );
      IcaoSuperModel.createMapping().configure( transformer );
      // The inverse runs from the ICAO SLD model back to the super model. The cast throws
      // ClassCastException if the result is not a FeatureTypeStyle.
      return (FeatureTypeStyle) transformer.getInverse().transform( (ILcdDataObject) rootObj );
    } else {
      // A null root also ends here, because instanceof is false for null.
      throw new IllegalArgumentException( "The root element is not a valid feature type style." );
    }
  }
}
