package com.luciad.ais.model.obstacle;

import com.luciad.ais.model.navaid.TLcdNavaidFeatureClassMapper;
import com.luciad.ais.model.obstacle.type.TLcdObstacleType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * <p>
 * This class is responsible for mapping the feature names to their classes.  This class is a subclass of
 * the <code>TLcdNavaidFeatureClassMapper</code> class.
 * </p>
 */
public class TLcdObstacleFeatureClassMapper extends TLcdNavaidFeatureClassMapper {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdObstacleFeatureClassMapper.class.getName());

  /**
   * Created on the first call to getInstance and reused after that.
   */
  private static TLcdObstacleFeatureClassMapper instance;

  /**
   * Creates and returns a Singleton instance of this mapper.
   *
   * @return a Singleton instance of <code>TLcdObstacleFeatureClassMapper</code>.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdObstacleFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Creates a new mapper.
   */
  protected TLcdObstacleFeatureClassMapper() {
    // Registration runs after the superclass constructor has registered the navaid features,
    // Name (a String) among them, so Name is not registered again. If any register call throws
    // IllegalArgumentException, the calls below it are skipped and the error is only logged at
    // trace level, so construction still succeeds.
    try {
      register(ILcdObstacleFeature.TYPE, TLcdObstacleType.class);
      register(ILcdObstacleFeature.HEIGHT, Integer.class);
      register(ILcdObstacleFeature.HEIGHT_UNIT, TLcdAltitudeUnit.class);
      register(ILcdObstacleFeature.ELEVATION_AT_TOP, Integer.class);
      register(ILcdObstacleFeature.ELEVATION_AT_TOP_UNIT, TLcdAltitudeUnit.class);
      register(ILcdObstacleFeature.GROUP_FLAG, Boolean.class);
      register(ILcdObstacleFeature.LIGHTED_FLAG, Boolean.class);
    } catch (IllegalArgumentException iae) {
      sLogger.trace("An exception occurred: " + iae);
    }
  }
}
