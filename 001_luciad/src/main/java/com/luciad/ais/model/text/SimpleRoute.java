package com.luciad.ais.model.text;

import com.luciad.datamodel.TLcdDataType;

/**
 * A route that is active by default.
 */
public class SimpleRoute extends RouteBase {

  /**
   * @deprecated use {@link SimpleRoute#SimpleRoute(TLcdDataType)} instead
   */
  @Deprecated
  public SimpleRoute() {

  }

  /**
   * <p>Creates a SimpleRoute with the given data type.</p>
   *
   * @param aDataType The data type of this route.
   */
  public SimpleRoute(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * By default the active status is <code>true</code>. To change this behavior, overwrite this method.
   */
  public boolean isActive() {
    // Ignores the flag stored by setActive, so this route and subclasses such as FeatureRecord
    // always report active.
    return true;
  }
}
