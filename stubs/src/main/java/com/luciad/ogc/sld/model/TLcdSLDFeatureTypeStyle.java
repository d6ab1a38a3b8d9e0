// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;

import java.util.List;

/**
 * A feature type style: a name and title, the feature type it styles, and its rules. Its version
 * is "1.1.0" when it was read from, or is to be written as, a Symbology Encoding 1.1 document.
 */
public class TLcdSLDFeatureTypeStyle extends TLcdDataObject {

  /**
   * Creates an empty feature type style of the given data type.
   */
  public TLcdSLDFeatureTypeStyle(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the version of the encoding, for instance "1.1.0", or null.
   */
  public String getVersion() {
    return (String) getValue("version");
  }

  /**
   * Returns the number of rules.
   */
  public int getRuleCount() {
    List<?> rules = (List<?>) getValue("Rule");
    return rules == null ? 0 : rules.size();
  }

  /**
   * Returns the rule at the given index.
   */
  public TLcdSLDRule getRule(int aIndex) {
    return (TLcdSLDRule) ((List<?>) getValue("Rule")).get(aIndex);
  }
}
