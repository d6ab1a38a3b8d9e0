package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFrequencyUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A feature mapper for objects of type glide path.
 */
public class TLcdGlidePathFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created lazily on the first call to getInstance; later calls return the same mapper.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdGlidePathFeatureClassMapper.class.getName());
  private static TLcdGlidePathFeatureClassMapper glidePathMapperInstance = null;

  /**
   * Returns the one and only instance of this class.
   * @return the one and only instance of this class
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (glidePathMapperInstance == null) {
      glidePathMapperInstance = new TLcdGlidePathFeatureClassMapper();
    }
    return glidePathMapperInstance;
  }

  /**
   * Constructor for internal use only.
   */
  protected TLcdGlidePathFeatureClassMapper() {
    // Each feature name is registered with the class its values must have. If one register call
    // throws, the remaining registrations are skipped and the failure is only logged at trace
    // level.
    try {
      this.register("Frequency", Float.class);
      this.register("Frequency Unit", TLcdFrequencyUnit.class);
      this.register("Glide path Angle", Float.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }

}
