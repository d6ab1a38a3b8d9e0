/*
 * Describes one obstacle property by internal name, external name, description and data type, all
 * passed unchanged to DataModelElement.
 */
package com.luciad.ais.model.curve;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * Property definition for obstacle data.
 */
public class ObstacleProperty extends DataModelElement {

  public ObstacleProperty(String aInternalName,
                          String aExternalName,
                          String aDescription,
                          TLcdDataType aDataType) {
    super(aInternalName, aExternalName, aDescription, aDataType);
  }

}
