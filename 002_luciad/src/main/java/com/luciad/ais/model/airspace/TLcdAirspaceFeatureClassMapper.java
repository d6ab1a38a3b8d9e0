package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.TLcdAirspaceClass;
import com.luciad.ais.model.airspace.type.TLcdAirspaceType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * <p>An <code>ILcdFeatureClassMapper</code> to guarantee proper formatting of the different
 * airspace attributes.</p>
 */
public class TLcdAirspaceFeatureClassMapper extends TLcdFeatureClassMapper {
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(
      TLcdAirspaceFeatureClassMapper.class.getName()
  );

  /**
   * Created lazily on the first getInstance call; every later call returns this same object.
   */
  private static TLcdAirspaceFeatureClassMapper instance;

  /**
   * Returns an instance of this airspace feature class mapper.
   * @return An instance of this airspace feature class mapper.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdAirspaceFeatureClassMapper();
    }
    return instance;
    }

    /**
     * Default constructor
     */
    protected TLcdAirspaceFeatureClassMapper() {
      // If any register call throws IllegalArgumentException, the names after it are not
      // registered. The exception is only logged at trace level and construction still completes.
      try {
        register("Name", String.class); // Air Space Name
        register("Type", TLcdAirspaceType.class);
        register("Upper Limit", Float.class);
        register("Upper Limit Unit", TLcdAltitudeUnit.class);
        register("Lower Limit", Float.class);
        register("Lower Limit Unit", TLcdAltitudeUnit.class);
        register("Upper Limit Reference", TLcdAltitudeReference.class);
        register("Lower Limit Reference", TLcdAltitudeReference.class);
        register("Class", TLcdAirspaceClass.class); // the airspace class
      } catch (IllegalArgumentException afe) {
        sLogger.trace("An exception occurred: " + afe);
      }
    }
  }
