package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * A registry for generic runway features. It registers none of its own.
 */
public class GenericRunwayDataType extends FeatureClassMap {

  private static ILcdLogger sLogger =
          TLcdLoggerFactory.getLogger(GenericRunwayDataType.class.getName());

  // Static members
  private static GenericRunwayDataType instance;

  // Static methods

  /**
   * Returns the shared instance of this class, creating it on first use.
   *
   * @return the shared instance of this class.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    // Created lazily on the first call. The null check and the assignment are synchronized.
    if (instance == null) {
      instance = new GenericRunwayDataType();
    }
    return instance;
  }

  // Constructors

  protected GenericRunwayDataType() {
  }
}
