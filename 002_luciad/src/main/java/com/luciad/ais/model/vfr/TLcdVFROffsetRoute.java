package com.luciad.ais.model.vfr;

import com.luciad.datamodel.TLcdDataType;

/**
 * {@link TLcdDataObject} that represents a VFR route.
 * {@link TLcdVFROffsetRoute} is an offset alternative of a {@link TLcdVFRRoute}.
 *
 * @see TLcdVFRRoute
 * @see ILcdVFRRoute
 */
public class TLcdVFROffsetRoute extends TLcdVFRRoute {

  @Deprecated
  public TLcdVFROffsetRoute() {
  }

  /**
   * Creates a route of the type described by the given data type.
   *
   * @param aDataType a valid {@link TLcdAISDataTypes#VFRRoute} instance.
   */
  public TLcdVFROffsetRoute(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Always true, whatever the data. This is the only behavior this class changes from
   * TLcdVFRRoute.
   */
  @Override
  public boolean isOffset() {
    return true;
  }
}
