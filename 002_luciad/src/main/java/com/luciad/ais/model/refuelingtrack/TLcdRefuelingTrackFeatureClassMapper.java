package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * Mapper between features and their value types for the {@link ILcdRefuelingTrack RefuelingTrack} data type.
 */
public class TLcdRefuelingTrackFeatureClassMapper extends TLcdFeatureClassMapper {

  private static TLcdRefuelingTrackFeatureClassMapper instance = null;

  /**
   * Returns the singleton instance of this class.
   *
   * @return The singleton instance of this class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // The instance is created on the first request and returned on every later call.
    if (instance == null) {
      instance = new TLcdRefuelingTrackFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdRefuelingTrackFeatureClassMapper() {
    // No features are registered here.
    super();
  }
}
