package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * Mapper between features and their value types for the {@link ILcdRefuelingTrackPoint RefuelingTrackPoint} data type.
 * Currently has no features of its own.
 */
public class TLcdRefuelingTrackPointFeatureClassMapper extends TLcdFeatureClassMapper {

  private static TLcdRefuelingTrackPointFeatureClassMapper instance = null;

  /**
   * Returns the singleton instance of this class.
   *
   * @return The singleton instance of this class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // The instance is created on the first request and reused afterwards.
    if (instance == null) {
      instance = new TLcdRefuelingTrackPointFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdRefuelingTrackPointFeatureClassMapper() {
    // No features are registered here, so this mapper adds none of its own.
    super();
  }
}
