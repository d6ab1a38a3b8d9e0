package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * This is a default implementation of a feature class mapper for the refueling airspace.
 * Use the <code>getInstance()</code> method to retrieve a singleton of this class.
 *
 * @see com.luciad.ais.model.util.ILcdFeatureClassMapper
 */
public class TLcdRefuelingAirspaceFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created on the first getInstance call and returned on every later call.
   */
  private static TLcdRefuelingAirspaceFeatureClassMapper instance;

  /**
   * Returns a singleton instance of this class.
   *
   * @return a singleton instance of this class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      // The constructor is protected, so subclasses can create further instances outside this
      // singleton.
      instance = new TLcdRefuelingAirspaceFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Protected constructor; use <code>getInstance()</code> to obtain the singleton.
   */
  protected TLcdRefuelingAirspaceFeatureClassMapper() {
  }

}
