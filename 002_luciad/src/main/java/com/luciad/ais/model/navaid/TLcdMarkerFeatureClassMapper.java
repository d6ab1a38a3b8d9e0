package com.luciad.ais.model.navaid;

import com.luciad.ais.model.navaid.type.TLcdMarkerType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFrequencyUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A feature mapper for objects of type marker.
 */
public class TLcdMarkerFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created lazily on the first call to getInstance; later calls return the same mapper.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdMarkerFeatureClassMapper.class.getName());
  private static TLcdMarkerFeatureClassMapper markerMapperInstance = null;

  /**
   * Returns the one and only instance of this class.
   * @return the one and only instance of this class
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (markerMapperInstance == null) {
      markerMapperInstance = new TLcdMarkerFeatureClassMapper();
    }
    return markerMapperInstance;
  }

  /**
   * Constructor for internal use only.
   */
  protected TLcdMarkerFeatureClassMapper() {
    // Each feature name is registered with its value class. If one register call throws, the
    // remaining ones are skipped and the failure is only logged at trace level.
    try {
      this.register("Marker Type", TLcdMarkerType.class);
      this.register("Frequency", Float.class);
      this.register("Frequency Unit", TLcdFrequencyUnit.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
