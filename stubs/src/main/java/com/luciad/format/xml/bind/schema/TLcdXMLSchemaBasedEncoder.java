// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind.schema;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.format.xml.bind.ILcdXMLDocumentContext;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings;
import com.luciad.internal.ogc.sld.xml.TLinXMLDataObjectWriter;
import com.luciad.io.ILcdOutputStreamFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

/**
 * Encodes data objects of XML-bound data models as XML documents.
 */
public class TLcdXMLSchemaBasedEncoder {

  private final Map<String, String> fNamespacePrefixes = new LinkedHashMap<>();
  private ILcdOutputStreamFactory fOutputStreamFactory;

  /**
   * Creates an encoder.
   *
   * @param aLibraries the encoding support for the domains of the documents; this stand-in
   *                   encodes every configured model through its XML bindings
   * @param aOptions   reserved; pass null
   */
  public TLcdXMLSchemaBasedEncoder(List<? extends ILcdXMLSchemaBasedEncoderLibrary> aLibraries, Object aOptions) {
  }

  /**
   * Makes the types of an XML-bound data model encodable, together with the model an SLD/SE
   * mapping annotation on it links to.
   */
  public void configure(TLcdDataModel aDataModel) {
    TLinXMLBindings.registerModelAndMapping(aDataModel);
  }

  /**
   * Returns the live map from namespace to prefix used by every document this encoder writes.
   */
  public Map<String, String> getNamespacePrefixes() {
    return fNamespacePrefixes;
  }

  /**
   * Creates the context of a new document.
   */
  public ILcdXMLDocumentContext createDocumentContext() {
    return new DocumentContext();
  }

  /**
   * Returns the live map from namespace to prefix of one document; it takes precedence over the
   * encoder's map, and the prefix "" makes a namespace the default namespace.
   */
  public static Map<String, String> getNamespacePrefixes(ILcdXMLDocumentContext aContext) {
    return ((DocumentContext) aContext).fPrefixes;
  }

  /**
   * Returns the live map from namespace to schema location of one document; a null location
   * keeps a namespace out of {@code xsi:schemaLocation}.
   */
  public static Map<String, String> getSchemaLocations(ILcdXMLDocumentContext aContext) {
    return ((DocumentContext) aContext).fSchemaLocations;
  }

  /**
   * Sets the factory that opens destinations; null writes files.
   */
  public void setOutputStreamFactory(ILcdOutputStreamFactory aOutputStreamFactory) {
    fOutputStreamFactory = aOutputStreamFactory;
  }

  /**
   * Returns the factory that opens destinations, or null when files are written.
   */
  public ILcdOutputStreamFactory getOutputStreamFactory() {
    return fOutputStreamFactory;
  }

  /**
   * Encodes a data object as a document.
   *
   * @param aObject          the object to encode
   * @param aRootName        the name of the root element
   * @param aDestinationName the name of the destination, a file name unless an output stream
   *                         factory is set
   * @param aContext         the document context
   * @throws IOException        if the destination cannot be written
   * @throws XMLStreamException if the object has no XML form
   */
  public void encode(ILcdDataObject aObject, QName aRootName, String aDestinationName, ILcdXMLDocumentContext aContext)
      throws IOException, XMLStreamException {
    Map<String, String> prefixes = new HashMap<>(fNamespacePrefixes);
    prefixes.putAll(getNamespacePrefixes(aContext));
    Map<String, String> schemaLocations = TLinXMLBindings.getSchemaLocations();
    schemaLocations.putAll(getSchemaLocations(aContext));
    // The document is completed in memory first, so a failure leaves no partial destination.
    ByteArrayOutputStream document = new ByteArrayOutputStream();
    TLinXMLDataObjectWriter.write(aObject, aRootName, document, prefixes, schemaLocations);
    try (OutputStream out = fOutputStreamFactory != null ? fOutputStreamFactory.createOutputStream(aDestinationName) :
                            new FileOutputStream(aDestinationName)) {
      document.writeTo(out);
    }
  }

  private static final class DocumentContext implements ILcdXMLDocumentContext {
    private final Map<String, String> fPrefixes = new LinkedHashMap<>();
    private final Map<String, String> fSchemaLocations = new LinkedHashMap<>();
  }
}
