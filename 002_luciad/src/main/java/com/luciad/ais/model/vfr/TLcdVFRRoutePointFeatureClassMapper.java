package com.luciad.ais.model.vfr;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * This is a convenience class that shows how to create an
 * <code>ILcdFeatureClassMapper</code> for a <code>TLcdVFRRouteModelDescriptor</code>.
 */
public class TLcdVFRRoutePointFeatureClassMapper extends TLcdFeatureClassMapper {

  private static TLcdVFRRoutePointFeatureClassMapper instance;

  /**
   * Returns the class mapper for <code>TLcdVFRRouteModelDescriptor</code> objects.
   *
   * @return the class mapper for <code>TLcdVFRRouteModelDescriptor</code> objects.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdVFRRoutePointFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdVFRRoutePointFeatureClassMapper() {
  }

}
