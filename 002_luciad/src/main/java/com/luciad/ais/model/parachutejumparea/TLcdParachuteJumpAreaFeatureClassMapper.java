package com.luciad.ais.model.parachutejumparea;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * <p>
 * Feature class mapper for parachute jump area features.
 * </p>
 */
public class TLcdParachuteJumpAreaFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created lazily on the first getInstance call.
   */
  private static TLcdParachuteJumpAreaFeatureClassMapper instance;

  /**
   * Singleton method for the parachute jump area feature class mapper.
   *
   * @return the parachute jump area feature class mapper instance.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // Later calls return the same instance.
    if (instance == null) {
      instance = new TLcdParachuteJumpAreaFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Prevent clients from instantiating this class explicitly
   */
  protected TLcdParachuteJumpAreaFeatureClassMapper() {
  }
}
