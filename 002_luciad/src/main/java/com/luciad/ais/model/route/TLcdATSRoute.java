package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

/**
 * Default implementation for the Air Traffic Service (ATS) routes.
 * It is meant to be used in combination with the data types defined in
 * {@link TLcdAISDataTypes}. The {@link #TLcdATSRoute(TLcdDataType) constructor} must be called with the
 * appropriate data type, e.g. an AIXM feature ATSRoute must be described with
 * {@link TLcdAISDataTypes#ATSRoute}.
 */
public class TLcdATSRoute extends TLcdSegmentBasedRoute implements ILcdEditableATSRoute {

  /**
   * @deprecated replaced by {@link #TLcdATSRoute(TLcdDataType)} where you pass the data type associated with this ATS route.
   */
  @Deprecated
  public TLcdATSRoute() {
  }

  /**
   * Constructor for TLcdATSRoute with a data type specified.
   *
   * @param aDataType data type. Should be one that is assignable from {@link TLcdAISDataTypes#ATSRoute}, or the unknown data type.
   */
  public TLcdATSRoute(TLcdDataType aDataType) {
    // Java requires super to run first, so the superclass has already received aDataType before
    // the check below. A rejected type fails only after that call returns.
    super(aDataType);
    if (!(aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE || TLcdAISDataTypes.ATSRoute.isAssignableFrom(aDataType))) {
      throw new IllegalArgumentException(TLcdAISDataTypes.ATSRoute + " is not assignable from " + aDataType);
    }
  }

}
