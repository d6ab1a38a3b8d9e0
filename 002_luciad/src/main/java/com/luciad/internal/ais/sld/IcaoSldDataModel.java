package com.luciad.internal.ais.sld;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.format.xml.bind.schema.dataobject.TLcdXMLDataModelBuilder;
import com.luciad.internal.ogc.se.xml11.TLinSLDDataModelMappingAnnotation;
import com.luciad.internal.ogc.sld.xml.TLinSLDEntityResolverFactory;
import com.luciad.ogc.sld.model.TLcdSEDataTypes;

import org.xml.sax.ext.EntityResolver2;

/**
 * Contains the XML SE data model for the ICAO SLD format.
 */
public final class IcaoSldDataModel {
  private static final String NAMESPACE = "http://www.vendor.example/ais/icao-sld/1.0";
  /**
   * The schema must be on the class path. getResource returns null otherwise, and class
   * initialisation then fails.
   */
  private static final String SCHEMA_LOCATION = IcaoSldDataModel.class.getClassLoader().getResource("com/luciad/ais/symbology/se/lcd_icao_sld.xsd").toString();
  private static final TLcdDataModel DATA_MODEL;

  static {
    TLcdXMLDataModelBuilder builder = new TLcdXMLDataModelBuilder(TLcdSEDataTypes.getDataModel());

    EntityResolver2 entityResolver = TLinSLDEntityResolverFactory.createEntityResolver();
    builder.setEntityResolver(entityResolver);
    TLcdDataModelBuilder modelBuilder = new TLcdDataModelBuilder(NAMESPACE);
    builder.buildDataModel(modelBuilder, SCHEMA_LOCATION);
    // DATA_MODEL must be assigned before the mapping annotation is built. createSLDMapping reads
    // it back through getDataModel, possibly while this class is still initialising.
    DATA_MODEL = modelBuilder.createDataModel();
    DATA_MODEL.addAnnotation(new TLinSLDDataModelMappingAnnotation(SldSuperDataModel.createSLDMapping()));
  }

  /**
   * The ICAO SLD format data model.
   *
   * @return a data model representing the structure of the ICAO SLD XML format.
   */
  public static TLcdDataModel getDataModel() {
    return DATA_MODEL;
  }

  private IcaoSldDataModel() {
  }
}
