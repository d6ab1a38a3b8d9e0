/*
 * Holds navaid label styling as named values on this object, built on
 * IcaoSuperModel.textSymbolizerType, under the keys "DisplaySettings" and "PropertyMappings". The
 * constructor stores a fresh DisplaySettings, which getDisplaySettings reads back once and then
 * caches. addPropertyMapping appends key-to-property entries into a mappings object created on
 * first use, and mapProperty walks those entries to redirect a label key to another property name,
 * falling back to the key itself.
 */
package com.luciad.internal.aviation.sld;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.ogc.sld.b.aU;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A style holding display settings and property mappings.
 */
public class NavaidStyle extends aU {

  /**
   * Label keys like these can be passed to mapProperty; a key with no mapping comes back
   * unchanged.
   */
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

  private boolean displaySettingsLoaded;
  private DisplaySettings displaySettings;

  public NavaidStyle() {
    super(IcaoSuperModel.textSymbolizerType);
    setDisplaySettings(new DisplaySettings());
  }

  public DisplaySettings getDisplaySettings() {
    // The first call rereads the stored value instead of trusting the field, so a value replaced
    // through setValue before that call is the one returned; replacements made after it are not
    // seen.
    if (!displaySettingsLoaded) {
      displaySettings = (DisplaySettings) getValue("DisplaySettings");
      displaySettingsLoaded = true;
    }
    return displaySettings;
  }

  private void setDisplaySettings(DisplaySettings aDisplaySettings) {
    displaySettings = aDisplaySettings;
    setValue("DisplaySettings", displaySettings);
  }

  /**
   * Returns the property mapped to the given key, using the defined property mappings.
   * @param aKey The key (property)
   * @return The mapped property, or the key itself if no mapping is defined
   */
  @SuppressWarnings("unchecked")
  public String mapProperty(String aKey) {
    ILcdDataObject propertyMappings = (ILcdDataObject) getValue("PropertyMappings");
    if (propertyMappings == null) {
      return aKey;
    }
    List<PropertyMapping> mappings = (List<PropertyMapping>) propertyMappings.getValue("PropertyMapping");
    if (mappings == null) {
      return aKey;
    }
    // Entries are scanned in insertion order and the first matching key wins: with Name→designator
    // added before Name→ident, mapProperty("Name") gives "designator", while an unmapped key such
    // as "Type" is returned as is.
    for (PropertyMapping mapping : mappings) {
      if (mapping.getKey().equals(aKey)) {
        return mapping.getFirstContent();
      }
    }
    return aKey;
  }

  public void addPropertyMapping(String aKey, String aProperty) {
    ILcdDataObject propertyMappings = (ILcdDataObject) getValue("PropertyMappings");
    // The container object and its list are each created only when missing, which is why
    // mapProperty checks both for null.
    if (propertyMappings == null) {
      propertyMappings = new TLcdDataObject(IcaoSuperModel.propertyMappingsType);
      setValue("PropertyMappings", propertyMappings);
    }
    @SuppressWarnings("unchecked")
    List<PropertyMapping> mappings = (List<PropertyMapping>) propertyMappings.getValue("PropertyMapping");
    if (mappings == null) {
      mappings = new ArrayList<PropertyMapping>();
      propertyMappings.setValue("PropertyMapping", mappings);
    }
    PropertyMapping mapping = new PropertyMapping(IcaoSuperModel.propertyMappingType);
    mapping.setValue("key", aKey);
    mapping.setValue("content", Collections.singletonList(aProperty));
    // Appends without removing an earlier entry for the same key, so that earlier entry keeps
    // winning in mapProperty.
    mappings.add(mapping);
  }
}
