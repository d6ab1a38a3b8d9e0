package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.format.gml31.model.Gml31DataModel;
import com.luciad.format.xml.bind.schema.parser.SchemaParser;
import com.luciad.internal.format.xml.bind.schema.parser.SchemaPool;
import com.luciad.internal.ogc.sld.xml.SldXmlSupport;
import com.luciad.internal.ogc.symbology.xml.MappingAnnotation;
import com.luciad.ogc.sld.model.SldDataModel;

/**
 * This class defines the TLcdDataModel of the ICAO SLD schema.
 */
public final class IcaoSldDataModel {
  private static final String namespaceUri = "http://ns.example/ais/icao-sld/1.0";
  /**
   * Resolved at class load; if the resource is missing, getResource yields null and class
   * initialization fails.
   */
  private static final String schemaUrl = IcaoSldDataModel.class.getClassLoader().getResource( "com/luciad/ais/symbology/se/lcd_icao_sld.xsd" ).toString();
  private static final TLcdDataModel dataModel;

  static {
    // create an xml schema parser with initial data model base
    SchemaParser parser = new SchemaParser( new TLcdDataModel[]{
            SldDataModel.getDataModel(),
            Gml31DataModel.getDataModel()} );
    // Schemas parsed here are added to the shared schema pool.
    SchemaPool.getInstance().setAddToSchemaPool( parser, true );
    parser.setEntityResolver( SldXmlSupport.getEntityResolver() );

    // build the data model
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder( namespaceUri );
    // let the parser build the data model from the ICAO SLD xml schema
    parser.buildDataModel( builder, schemaUrl );
    dataModel = builder.createDataModel();
    // createMapping reads both this model and IcaoSuperModel's, so the static initializers of the
    // two classes depend on each other.
    dataModel.addAnnotation( new MappingAnnotation( IcaoSuperModel.createMapping() ) );
  }

  public static TLcdDataModel getDataModel() {
    return dataModel;
  }

  private IcaoSldDataModel() {
  }
}
