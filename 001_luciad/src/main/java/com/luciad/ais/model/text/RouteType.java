package com.luciad.ais.model.text;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

/**
 * RouteType describes the features of a route.
 */
public class RouteType extends i_2 {

  /**
   * Note: This constructor has been deprecated, use {@link RouteType#RouteType(String, String, String, TLcdDataType)} instead
   * Creates an instance with the given name, description,
   * value names, and value types.
   *
   * @param aName        The name.
   * @param aDescription The description.
   * @param aValueNames  The value names.
   * @param aValueTypes  The value types.
   */
  @Deprecated
  public RouteType(String aName, String aAlias, String aDescription,
                   String[] aValueNames, Class[] aValueTypes) {
    // aAlias, the second argument, is forwarded to i_2 unchanged along with the others.
    super(aName, aAlias, aDescription, aValueNames, aValueTypes);
  }

  /**
   * Creates an instance with the given name, description and
   * data type.
   *
   * @param aName        The name.
   * @param aDescription The description.
   * @param aDataType    The data type.
   */
  public RouteType(String aName, String aAlias, String aDescription,
                   TLcdDataType aDataType) {
    // Takes a TLcdDataType in place of the parallel value-name and value-type arrays; all four
    // arguments go to i_2 in order.
    super(aName, aAlias, aDescription, aDataType);
  }
}
