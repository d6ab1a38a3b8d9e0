/*
 * Builds a data model from the super schema once, when the class loads, on top of the SLD model.
 * It binds four of the model's types to Java classes and keeps those types in static fields that
 * constructors such as DisplaySettings' read. createMapping pairs the super types with the
 * same-named types of IcaoSldDataModel. SldReader uses that mapping to set up its transformer, and
 * the finished super model carries it as an annotation. IcaoSldDataModel's static block also calls
 * createMapping, so the two classes initialize each other. Each assigns its own model before
 * calling into the other, so either load order works.
 */
package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.transformation.TLcdDataModelMapping;
import com.luciad.format.xml.bind.schema.parser.SchemaParser;
import com.luciad.internal.format.xml.bind.schema.parser.SchemaPool;
import com.luciad.internal.ogc.sld.xml.SldXmlSupport;
import com.luciad.internal.ogc.symbology.xml.MappingAnnotation;
import com.luciad.ogc.sld.model.SldDataModel;

/**
 * This class defines a model with extensions for ICAO-SLD.
 */
public class IcaoSuperModel {

  public static final String superNamespaceUri = "http://ns.example/ais/icao-sld/super/1.0";
  private static final String superSchemaUrl = IcaoSuperModel.class.getClassLoader().getResource( "com/luciad/internal/ais/symbology/se/lcd_icao_sld-super.xsd" ).toString();
  private static final TLcdDataModel superDataModel;

  // Create types that can be marshalled with SLD.
  static final TLcdDataType textSymbolizerType;
  static final TLcdDataType displaySettingsType;

  static final TLcdDataType propertyMappingsType;
  static final TLcdDataType propertyMappingType;

  static final String textSymbolizerTypeName = "AISTextSymbolizerType";
  static final String displaySettingsTypeName = "DisplaySettingsType";

  static final String propertyMappingsTypeName = "PropertyMappingsType";
  static final String propertyMappingTypeName = "PropertyMappingType";

  static final String displaySettingsElementName = "DisplaySettings";

  static {
    // create an xml schema parser with initial data model base
    SchemaParser schemaParser = new SchemaParser( new TLcdDataModel[]{SldDataModel.getDataModel()} );
    SchemaPool.getInstance().setAddToSchemaPool( schemaParser, true );
    schemaParser.setEntityResolver( SldXmlSupport.getEntityResolver() );

    // Build the data model and set the instance classes of the extension types.
    TLcdDataModelBuilder superDataModelBuilder = new TLcdDataModelBuilder( superNamespaceUri );
    // let the parser build the data model from the xml schema
    schemaParser.buildDataModel( superDataModelBuilder, superSchemaUrl );

    // The bindings are made on the builder, so they must come before createDataModel below. The
    // names must match type names declared in the super schema.
    superDataModelBuilder.typeBuilder( textSymbolizerTypeName ).instanceClass( NavaidStyle.class );
    superDataModelBuilder.typeBuilder( displaySettingsTypeName ).instanceClass( DisplaySettings.class );

    superDataModelBuilder.typeBuilder( propertyMappingsTypeName ).instanceClass( TLcdDataObject.class );
    superDataModelBuilder.typeBuilder( propertyMappingTypeName ).instanceClass( PropertyMapping.class );

    superDataModel = superDataModelBuilder.createDataModel();
    // The types are looked up in the finished model with the same name constants used for the
    // bindings. DisplaySettings' constructor reads displaySettingsType, and that read is what
    // triggers this static block.
    textSymbolizerType = superDataModel.getDeclaredType( textSymbolizerTypeName );
    displaySettingsType = superDataModel.getDeclaredType( displaySettingsTypeName );

    propertyMappingsType = superDataModel.getDeclaredType( propertyMappingsTypeName );
    propertyMappingType = superDataModel.getDeclaredType( propertyMappingTypeName );

    // register the mapping to the ICAO SLD data model
    superDataModel.addAnnotation( new MappingAnnotation( createMapping() ) );
  }

  private IcaoSuperModel() {
  }

  /**
   * Builds a new mapping on each call, from the super model to the ICAO SLD model, pairing types
   * with equal names. For display settings it also pairs CssParameter, the list DisplaySettings
   * reads and writes, with SvgParameter in the ICAO SLD model.
   */
  public static TLcdDataModelMapping createMapping() {

    TLcdDataModel superModel = superDataModel;
    TLcdDataModel sldModel = IcaoSldDataModel.getDataModel();
    TLcdDataModelMapping mapping = new TLcdDataModelMapping( superModel, sldModel );
    mapping.mapType( superModel.getDeclaredType( displaySettingsTypeName ), sldModel.getDeclaredType( displaySettingsTypeName ) )
            .mapProperty( "CssParameter", "SvgParameter" );
    mapping.mapType( superModel.getDeclaredType( propertyMappingsTypeName ), sldModel.getDeclaredType( propertyMappingsTypeName ) );
    mapping.mapType( superModel.getDeclaredType( propertyMappingTypeName ), sldModel.getDeclaredType( propertyMappingTypeName ) );
    return mapping;
  }
}
