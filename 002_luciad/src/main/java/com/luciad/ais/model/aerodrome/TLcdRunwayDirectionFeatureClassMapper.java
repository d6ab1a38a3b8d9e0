package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A concrete implementation of the com.luciad.ais.model.util.ILcdFeatureClassMapper.
 * This mapper couples the names of the <code>ILcdRunwayDirection</code> features with their enumerator classes,
 * which are used in the creation of the <code>TLcdDataModelDescriptor</code> for all runway direction models.
 * This is a singleton, which means that you get the only instance of this class by using the static <code>getInstance()</code>.
 */
public class TLcdRunwayDirectionFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Only the constructor's registration failures are logged through this logger.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdRunwayDirectionFeatureClassMapper.class.getName());

  private static TLcdRunwayDirectionFeatureClassMapper instance;

  /**
   * The first call creates the instance and later calls return that same one.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdRunwayDirectionFeatureClassMapper();
    }

    return instance;
  }

  /**
   * A failing register call ends the try block, so only the features before it stay registered.
   * The exception is logged at trace level and not rethrown.
   */
  protected TLcdRunwayDirectionFeatureClassMapper() {
    try {
      register("Identifier", String.class);
      register("Magnetic heading", Float.class);
      register("Runway Length", Double.class);
      register("Runway Length Unit", com.luciad.util.TLcdDistanceUnit.class);
      register("True Bearing", Float.class);
    } catch (IllegalArgumentException iae) {
      sLogger.trace("An exception occurred: " + iae);
    }
  }

}
