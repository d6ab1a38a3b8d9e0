package com.luciad.ais.model.ortca;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * <p>
 * Feature class mapper for ORTCA features.
 * </p>
 */
public class TLcdOrtcaFeatureClassMapper extends TLcdFeatureClassMapper {
  /**
   * Created lazily on the first getInstance call.
   */
  private static TLcdOrtcaFeatureClassMapper instance;

  /**
   * Singleton method for the ORTCA feature class mapper.
   * @return the ORTCA feature class mapper instance.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // Later calls return the same instance.
    if (instance == null) {
      instance = new TLcdOrtcaFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Prevent clients from instantiating this class explicitly
   */
  protected TLcdOrtcaFeatureClassMapper() {
  }
}
