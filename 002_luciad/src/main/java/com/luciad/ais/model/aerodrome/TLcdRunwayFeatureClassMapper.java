package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.aerodrome.type.TLcdRunwaySurfaceType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.TLcdDistanceUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A concrete implementation of the com.luciad.ais.model.util.ILcdFeatureClassMapper.
 * This mapper couples the names of the <code>ILcdRunway</code> features with their enumerator classes,
 * which are used in the creation of the <code>TLcdDataModelDescriptor</code> for all runway models.
 * This is a singleton, which means that you get the only instance of this class by using the static <code>getInstance()</code>.
 */
public class TLcdRunwayFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Only the constructor's registration failures are logged through this logger.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdRunwayFeatureClassMapper.class.getName());

  private static TLcdRunwayFeatureClassMapper instance;

  /**
   * The instance is created on the first call; every later call returns it.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdRunwayFeatureClassMapper();
    }

    return instance;
  }

  /**
   * If one register call throws, the features after it are skipped. The error goes only to the
   * trace log, and the mapper is still returned.
   */
  protected TLcdRunwayFeatureClassMapper() {
    try {
      register("Length", Double.class);
      register("Length unit", TLcdDistanceUnit.class);
      register("Width", Double.class);
      register("Width unit", TLcdDistanceUnit.class);
      register("Surface type", TLcdRunwaySurfaceType.class);
    } catch (IllegalArgumentException iae) {
      sLogger.trace("An exception occurred: " + iae);
    }
  }

}
