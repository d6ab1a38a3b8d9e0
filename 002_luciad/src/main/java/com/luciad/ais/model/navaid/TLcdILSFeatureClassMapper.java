package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * A feature mapper for objects of type ILS.
 */
public class TLcdILSFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created lazily on the first call to getInstance. The constructor registers no features of its
   * own.
   */
  private static TLcdILSFeatureClassMapper ilsMapperInstance = null;

  /**
   * Returns the one and only instance of this class.
   * @return the one and only instance of this class
   */
  public static ILcdFeatureClassMapper getInstance() {
    if (ilsMapperInstance == null) {
      ilsMapperInstance = new TLcdILSFeatureClassMapper();
    }
    return ilsMapperInstance;
  }

  /**
   * Constructor for internal use only.
   */
  protected TLcdILSFeatureClassMapper() {
  }

}
