package com.luciad.ais.model.procedure;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

public class TLcdProcedureLegFeatureClassMapper extends TLcdFeatureClassMapper {

  /**
   * Created lazily on the first getInstance call and reused after that.
   */
  private static TLcdProcedureLegFeatureClassMapper instance;

  /**
   * Returns a singleton instance of this <code>ILcdFeatureClassMapper</code>.
   * @return A singleton instance of this <code>ILcdFeatureClassMapper</code>.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // Synchronized, so two threads arriving together get the same instance.
    if (instance == null) {
      instance = new TLcdProcedureLegFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Creates a new <code>TLcdProcedureLegFeatureClassMapper</code>.
   */
  protected TLcdProcedureLegFeatureClassMapper() {
  }
}
