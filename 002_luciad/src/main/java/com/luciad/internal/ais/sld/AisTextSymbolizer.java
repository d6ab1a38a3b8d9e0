/*
 * Keeps an SE text symbolizer as a data object of the super data model's text symbolizer type,
 * with two extra properties: a DisplaySettings object and a PropertyMappings container holding a
 * list of key/content entries. The constructor stores a fresh DisplaySettings, and
 * getDisplaySettings reads that property once and caches it. The two mapping methods create the
 * container and its list on demand and search them in insertion order.
 */
package com.luciad.internal.ais.sld;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.internal.ais.sld.SldSuperDataModel.PropertyMapping;
import com.luciad.ogc.sld.model.TLcdSLDTextSymbolizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An {@link TLcdSLDTextSymbolizer} for AIS data.
 */
public class AisTextSymbolizer extends TLcdSLDTextSymbolizer {
  public static final String IDENTIFIER = "Identifier";
  public static final String NAME = "Name";
  public static final String TYPE = "Type";
  public static final String FREQUENCY = "Frequency";
  public static final String MORSE_CODE = "MorseCode";
  public static final String LOWER_LIMIT = "LowerLimit";
  public static final String LOWER_LIMIT_UNIT = "LowerLimitUnit";
  public static final String LOWER_LIMIT_REFERENCE = "LowerLimitReference";
  public static final String UPPER_LIMIT = "UpperLimit";
  public static final String UPPER_LIMIT_UNIT = "UpperLimitUnit";
  public static final String UPPER_LIMIT_REFERENCE = "UpperLimitReference";
  public static final String CONTROLLING_AGENCY = "ControllingAgency";
  public static final String ALTITUDE = "Altitude";
  public static final String ALTITUDE_UNIT = "AltitudeUnit";

  /**
   * Set on the first getDisplaySettings call. The constructor leaves it false, so the first read
   * goes to the stored property. Any later setValue on that property is not seen by
   * getDisplaySettings.
   */
  private boolean displaySettingsLoaded;
  private DisplaySettings displaySettings;

  public AisTextSymbolizer() {
    super(SldSuperDataModel.TEXT_SYMBOLIZER_TYPE);
    this.setDisplaySettings(new DisplaySettings());
  }

  public DisplaySettings getDisplaySettings() {
    if (!displaySettingsLoaded) {
      displaySettings = (DisplaySettings) getValue("DisplaySettings");
      displaySettingsLoaded = true;
    }
    return displaySettings;
  }

  private void setDisplaySettings(DisplaySettings aDisplaySettings) {
    displaySettings = aDisplaySettings;
    setValue("DisplaySettings", aDisplaySettings);
  }

  /**
   * Returns the content of the first entry whose key equals aKey, or aKey itself when the
   * container, its list or a matching entry is missing. After addPropertyMapping("Name", "label"),
   * "Name" gives "label" and "Type" gives "Type". A matched entry with an empty content list gives
   * null.
   */
  public String lookupPropertyMapping(String aKey) {
    ILcdDataObject propertyMappings = (ILcdDataObject) getValue("PropertyMappings");
    if (propertyMappings == null) {
      return aKey;
    }

    List<PropertyMapping> mappings = (List<PropertyMapping>) propertyMappings.getValue("PropertyMapping");
    if (mappings == null) {
      return aKey;
    }

    for (PropertyMapping mapping : mappings) {
      if (mapping.getKey().equals(aKey)) {
        return mapping.getContent();
      }
    }

    return aKey;
  }

  public void addPropertyMapping(String aKey, String aValue) {
    ILcdDataObject propertyMappings = (ILcdDataObject) getValue("PropertyMappings");
    if (propertyMappings == null) {
      propertyMappings = new TLcdDataObject(SldSuperDataModel.PROPERTY_MAPPINGS_TYPE);
      setValue("PropertyMappings", propertyMappings);
    }

    List<PropertyMapping> mappings = (List<PropertyMapping>) propertyMappings.getValue("PropertyMapping");
    if (mappings == null) {
      mappings = new ArrayList<PropertyMapping>();
      propertyMappings.setValue("PropertyMapping", mappings);
    }

    // Entries are appended without checking for an existing key, so a second entry with the same
    // key is never returned by lookupPropertyMapping.
    PropertyMapping mapping = new PropertyMapping(SldSuperDataModel.PROPERTY_MAPPING_TYPE);
    mapping.setValue("key", aKey);
    mapping.setValue("content", Collections.singletonList(aValue));
    mappings.add(mapping);
  }

}
