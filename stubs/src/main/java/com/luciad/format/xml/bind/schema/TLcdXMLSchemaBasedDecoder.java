// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind.schema;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.internal.ogc.sld.xml.TLinXMLBindings;
import com.luciad.internal.ogc.sld.xml.TLinXMLDataObjectReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Decodes XML documents into data objects of the XML-bound data models it is configured with.
 */
public class TLcdXMLSchemaBasedDecoder {

  /**
   * Creates a decoder.
   *
   * @param aLibraries the decoding support for the domains of the documents; this stand-in
   *                   decodes every configured model through its XML bindings
   * @param aOptions   reserved; pass null
   */
  public TLcdXMLSchemaBasedDecoder(List<? extends ILcdXMLSchemaBasedDecoderLibrary> aLibraries, Object aOptions) {
  }

  /**
   * Makes the elements of an XML-bound data model decodable, together with the model an
   * SLD/SE mapping annotation on it links to.
   */
  public void configure(TLcdDataModel aDataModel) {
    TLinXMLBindings.registerModelAndMapping(aDataModel);
  }

  /**
   * Decodes a document. The source is a file name, a URL, or a resource on the class path.
   *
   * @param aSourceName the name of the document
   * @return the object of the root element
   * @throws FileNotFoundException if there is no such file, URL or resource
   * @throws IOException           if the document cannot be read
   * @throws XMLStreamException    if the document is not well-formed or does not fit the models
   */
  public Object decode(String aSourceName) throws IOException, XMLStreamException {
    try (InputStream in = open(aSourceName)) {
      return TLinXMLDataObjectReader.read(in, aSourceName);
    }
  }

  private static InputStream open(String aSourceName) throws IOException {
    File file = new File(aSourceName);
    if (file.isFile()) {
      return new FileInputStream(file);
    }
    int colon = aSourceName.indexOf(':');
    if (colon > 1 && aSourceName.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
      return new URL(aSourceName).openStream();
    }
    String resource = aSourceName.startsWith("/") ? aSourceName.substring(1) : aSourceName;
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    URL url = loader == null ? null : loader.getResource(resource);
    if (url == null) {
      url = TLcdXMLSchemaBasedDecoder.class.getClassLoader().getResource(resource);
    }
    if (url == null) {
      throw new FileNotFoundException(aSourceName);
    }
    return url.openStream();
  }
}
