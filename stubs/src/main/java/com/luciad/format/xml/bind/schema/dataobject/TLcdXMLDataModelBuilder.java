// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.format.xml.bind.schema.dataobject;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.internal.ogc.sld.xml.TLinXMLSchemaReader;

import org.xml.sax.ext.EntityResolver2;

/**
 * Builds data-model types from an XML schema, bound to XML so that the schema-based encoder and
 * decoder can write and read their instances. Element and attribute names become property names;
 * repeated elements become list properties; a mixed type gets a {@code content} list property.
 */
public class TLcdXMLDataModelBuilder {

  private final TLcdDataModel fBaseModel;
  private EntityResolver2 fEntityResolver;

  /**
   * Creates a builder for schemas that build on the given data model, for instance the SLD model.
   */
  public TLcdXMLDataModelBuilder(TLcdDataModel aBaseModel) {
    fBaseModel = aBaseModel;
  }

  /**
   * Sets the resolver of the external entities met while reading a schema.
   */
  public void setEntityResolver(EntityResolver2 aEntityResolver) {
    fEntityResolver = aEntityResolver;
  }

  /**
   * Declares the types of the schema at the given location on a data model builder, which must be
   * named after the schema's target namespace.
   *
   * @param aBuilder        the data model builder
   * @param aSchemaLocation the URL of the schema
   * @throws IllegalArgumentException if the schema cannot be read or uses unsupported constructs
   */
  public void buildDataModel(TLcdDataModelBuilder aBuilder, String aSchemaLocation) {
    TLinXMLSchemaReader.read(fBaseModel, fEntityResolver, aBuilder, aSchemaLocation);
  }
}
