/*
 * Describes one property of the airspace data model by passing an ETSO name, an INSPIRE name and
 * definition, and either a TLcdDataType or legacy short names and value classes, unchanged to
 * DataModelElement.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

public class PropertyDef extends DataModelElement {

  /**
   * @deprecated replaced by {@link #PropertyDef(String, String, String, TLcdDataType)}
   */
  @Deprecated
  public PropertyDef(String aETSOName, String anINSPIREName, String anINSPIREDefinition, String[] aShortNames, Class[] aValueClasses) {
    super(aETSOName, anINSPIREName, anINSPIREDefinition, aShortNames, aValueClasses);
  }

  public PropertyDef(String aETSOName, String anINSPIREName, String anINSPIREDefinition, TLcdDataType aType) {
    super(aETSOName, anINSPIREName, anINSPIREDefinition, aType);
  }
}
