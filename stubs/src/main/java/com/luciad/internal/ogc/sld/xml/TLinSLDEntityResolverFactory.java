// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.xml;

import com.luciad.internal.ogc.se.model11.TLinSE11DataTypes;
import com.luciad.ogc.sld.model.TLcdSEDataTypes;

import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.ext.EntityResolver2;

/**
 * Sets up SLD and SE support, and resolves the external entities of SLD documents and schemas.
 */
public final class TLinSLDEntityResolverFactory {

  private TLinSLDEntityResolverFactory() {
  }

  /**
   * Makes sure the standard SLD 1.0 and SE 1.1 models and their XML bindings are set up.
   */
  public static void initialize() {
    TLcdSEDataTypes.getDataModel();
    TLinSE11DataTypes.getDataModel();
  }

  /**
   * Creates an entity resolver that resolves DTDs and other external entities to nothing, so
   * that reading a document or schema never reaches out to the network. The OGC schemas that
   * extension schemas import are not read: their types are the built-in SLD and SE models.
   */
  public static EntityResolver2 createEntityResolver() {
    return new DefaultHandler2() {
      @Override
      public InputSource resolveEntity(String aName, String aPublicId, String aBaseURI, String aSystemId) {
        return new InputSource(new StringReader(""));
      }
    };
  }
}
