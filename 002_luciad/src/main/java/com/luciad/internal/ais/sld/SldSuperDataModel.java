/*
 * Builds the data model for the AIS SE extensions during class initialisation, from a bundled
 * schema on top of the SE data types. Four of its types are bound to Java classes, so their
 * instances are AisTextSymbolizer, DisplaySettings, a plain TLcdDataObject and PropertyMapping.
 * Those types are kept for the constructors in this package. The model is annotated with a mapping
 * to the ICAO SLD model, built by createSLDMapping, which the feature type style decoder also uses
 * for conversion.
 */
package com.luciad.internal.ais.sld;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.transformation.TLcdDataModelMapping;
import com.luciad.datamodel.transformation.TLcdDataTypeMapping;
import com.luciad.format.xml.bind.schema.dataobject.TLcdXMLDataModelBuilder;
import com.luciad.internal.ogc.se.xml11.TLinSLDDataModelMappingAnnotation;
import com.luciad.internal.ogc.sld.xml.TLinSLDEntityResolverFactory;
import com.luciad.ogc.sld.model.TLcdSEDataTypes;

import java.util.List;

import org.xml.sax.ext.EntityResolver2;

/**
 * Data model for the SE extensions for rendering AIS data.
 */
public class SldSuperDataModel {
  public static final String NAMESPACE = "http://www.vendor.example/ais/icao-sld/super/1.0";
  /**
   * getResource returns null when the schema is not on the class path, and toString then fails
   * during class initialisation.
   */
  private static final String SCHEMA_LOCATION = SldSuperDataModel.class.getClassLoader().getResource("com/luciad/internal/ais/symbology/se/lcd_icao_sld-super.xsd").toString();
  private static final TLcdDataModel DATA_MODEL;

  /**
   * Package-level type handles read by the AisTextSymbolizer and DisplaySettings constructors and
   * by addPropertyMapping.
   */
  static final TLcdDataType TEXT_SYMBOLIZER_TYPE;
  static final TLcdDataType DISPLAY_SETTINGS_TYPE;
  static final TLcdDataType PROPERTY_MAPPINGS_TYPE;
  static final TLcdDataType PROPERTY_MAPPING_TYPE;

  static final String AIS_TEXT_SYMBOLIZER_TYPE_NAME = "AISTextSymbolizerType";
  static final String DISPLAY_SETTINGS_TYPE_NAME = "DisplaySettingsType";
  static final String PROPERTY_MAPPINGS_TYPE_NAME = "PropertyMappingsType";
  static final String PROPERTY_MAPPING_TYPE_NAME = "PropertyMappingType";

  static final String DISPLAY_SETTINGS_NAME = "DisplaySettings";

  static {
    TLcdXMLDataModelBuilder superBuilder = new TLcdXMLDataModelBuilder(TLcdSEDataTypes.getDataModel());
    EntityResolver2 entityResolver = TLinSLDEntityResolverFactory.createEntityResolver();
    superBuilder.setEntityResolver(entityResolver);
    TLcdDataModelBuilder superModelBuilder = new TLcdDataModelBuilder(NAMESPACE);
    superBuilder.buildDataModel(superModelBuilder, SCHEMA_LOCATION);

    // Instance classes have to be set on the builder before createDataModel is called.
    superModelBuilder.typeBuilder(AIS_TEXT_SYMBOLIZER_TYPE_NAME).instanceClass(AisTextSymbolizer.class);
    superModelBuilder.typeBuilder(DISPLAY_SETTINGS_TYPE_NAME).instanceClass(DisplaySettings.class);
    superModelBuilder.typeBuilder(PROPERTY_MAPPINGS_TYPE_NAME).instanceClass(TLcdDataObject.class);
    superModelBuilder.typeBuilder(PROPERTY_MAPPING_TYPE_NAME).instanceClass(PropertyMapping.class);

    DATA_MODEL = superModelBuilder.createDataModel();

    TEXT_SYMBOLIZER_TYPE = DATA_MODEL.getDeclaredType(AIS_TEXT_SYMBOLIZER_TYPE_NAME);
    DISPLAY_SETTINGS_TYPE = DATA_MODEL.getDeclaredType(DISPLAY_SETTINGS_TYPE_NAME);
    PROPERTY_MAPPINGS_TYPE = DATA_MODEL.getDeclaredType(PROPERTY_MAPPINGS_TYPE_NAME);
    PROPERTY_MAPPING_TYPE = DATA_MODEL.getDeclaredType(PROPERTY_MAPPING_TYPE_NAME);

    // Runs after DATA_MODEL is assigned, because createSLDMapping reads that field.
    DATA_MODEL.addAnnotation(new TLinSLDDataModelMappingAnnotation(createSLDMapping()));
  }

  private SldSuperDataModel() {
  }

  /**
   * Entry of the property mapping list: "key" holds a string and "content" a list whose first
   * element is the mapped text. getContent returns null when that list is missing or empty.
   */
  public static class PropertyMapping extends TLcdDataObject {
    public PropertyMapping(TLcdDataType aType) {
      super(aType);
    }

    public String getKey() {
      return (String) getValue("key");
    }

    public String getContent() {
      List content = (List) getValue("content");
      return content == null || content.isEmpty() ? null : (String) content.get(0);
    }
  }

  /**
   * Builds a new mapping on each call from this model to the ICAO SLD model, pairing the
   * display-settings type and both property-mapping types by the same type names.
   */
  public static TLcdDataModelMapping createSLDMapping() {
    TLcdDataModel dataModel = DATA_MODEL;
    TLcdDataModel sdl1DataModel = IcaoSldDataModel.getDataModel();
    TLcdDataModelMapping mapping = new TLcdDataModelMapping(dataModel, sdl1DataModel);

    TLcdDataTypeMapping displaySettingsMapping = mapping.mapType(dataModel.getDeclaredType(DISPLAY_SETTINGS_TYPE_NAME), sdl1DataModel.getDeclaredType(DISPLAY_SETTINGS_TYPE_NAME));
    // DisplaySettings stores its parameters under "CssParameter", while the ICAO SLD type names
    // that property "SvgParameter".
    displaySettingsMapping.mapProperty("CssParameter", "SvgParameter");

    mapping.mapType(dataModel.getDeclaredType(PROPERTY_MAPPINGS_TYPE_NAME), sdl1DataModel.getDeclaredType(PROPERTY_MAPPINGS_TYPE_NAME));
    mapping.mapType(dataModel.getDeclaredType(PROPERTY_MAPPING_TYPE_NAME), sdl1DataModel.getDeclaredType(PROPERTY_MAPPING_TYPE_NAME));
    return mapping;
  }
}
