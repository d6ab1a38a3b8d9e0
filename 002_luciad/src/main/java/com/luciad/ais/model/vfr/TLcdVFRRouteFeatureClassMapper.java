package com.luciad.ais.model.vfr;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * This is a convenience class that shows how to create an
 * <code>ILcdFeatureClassMapper</code> for a <code>TLcdVFRRouteModelDescriptor</code>.
 */
public class TLcdVFRRouteFeatureClassMapper extends TLcdFeatureClassMapper {

  private static TLcdVFRRouteFeatureClassMapper instance;

  /**
   * Returns the class mapper for <code>TLcdVFRRouteModelDescriptor</code> objects.
   *
   * @return the class mapper for <code>TLcdVFRRouteModelDescriptor</code> objects.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // Creates one shared instance on the first call and returns it afterwards.
    if (instance == null) {
      instance = new TLcdVFRRouteFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Protected, so only subclasses and this package can create further instances.
   */
  protected TLcdVFRRouteFeatureClassMapper() {
  }
}
