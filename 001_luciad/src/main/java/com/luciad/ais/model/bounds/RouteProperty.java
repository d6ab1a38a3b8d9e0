/*
 * Describes one route property by internal name, external name and description, passing everything
 * unchanged to DataModelElement. The preferred constructor ties the property to a TLcdDataType;
 * the deprecated one takes context names and value classes instead.
 */
package com.luciad.ais.model.bounds;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * Property definition for route data.
 */
public class RouteProperty extends DataModelElement {

  /**
   * @deprecated Use {@link #RouteProperty(String, String, String, TLcdDataType)} instead
   */
  @Deprecated
  public RouteProperty(String aInternalName,
                       String aExternalName,
                       String aDescription,
                       String[] aContexts,
                       Class[] aClasses) {
    super(aInternalName, aExternalName, aDescription, aContexts, aClasses);
  }

  public RouteProperty(String aInternalName,
                       String aExternalName,
                       String aDescription,
                       TLcdDataType aDataType) {
    super(aInternalName, aExternalName, aDescription, aDataType);
  }

}
