package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFrequencyUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A feature mapper for objects of type localizer.
 */
public class TLcdLocalizerFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created lazily on the first call to getInstance; later calls return the same mapper.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdLocalizerFeatureClassMapper.class.getName());
  private static TLcdLocalizerFeatureClassMapper localizerMapperInstance = null;

  /**
   * Returns the one and only instance of this class.
   * @return the one and only instance of this class
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (localizerMapperInstance == null) {
      localizerMapperInstance = new TLcdLocalizerFeatureClassMapper();
    }
    return localizerMapperInstance;
  }

  /**
   * Constructor for internal use only.
   */
  protected TLcdLocalizerFeatureClassMapper() {
    // Each feature name is registered with its value class. If one register call throws, the later
    // ones are skipped and the failure is only logged at trace level.
    try {
      this.register("Frequency", Float.class);
      this.register("Frequency Unit", TLcdFrequencyUnit.class);
      this.register("Width", Double.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }

}
