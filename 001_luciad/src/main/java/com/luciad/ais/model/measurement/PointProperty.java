/*
 * Describes one measurement property by internal name, external name and description, passing
 * everything unchanged to DataModelElement. The preferred constructor ties the property to a
 * TLcdDataType; the deprecated one takes context names and value classes instead.
 */
package com.luciad.ais.model.measurement;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * Property definition for measurement data.
 */
public class PointProperty extends DataModelElement {

  /**
   * @deprecated Use {@link #PointProperty(String, String, String, TLcdDataType)} instead
   */
  @Deprecated
  public PointProperty(String aInternalName,
                       String aExternalName,
                       String aDescription,
                       String[] aContexts,
                       Class[] aClasses) {
    super(aInternalName, aExternalName, aDescription, aContexts, aClasses);
  }

  public PointProperty(String aInternalName,
                       String aExternalName,
                       String aDescription,
                       TLcdDataType aDataType) {
    super(aInternalName, aExternalName, aDescription, aDataType);
  }

}
