package com.luciad.ais.geodesy;

import com.luciad.geodesy.ILcdGeodeticDatum;

/**
 * <p>
 * Provides geodetic datums for AIS objects.
 * </p>
 * The default implementation of this interface is {@link TLcdDefaultAISGeodeticDatumProvider}.
 */
public interface ILcdAISGeodeticDatumProvider {
  /**
   * Retrieves the geodetic datum for the given id code.
   *
   * @param aGeodeticDatumId the id code of the geodetic datum.
   * @return the geodetic datum matching the specified geodetic datum id code, or <code>null</code> if no matching geodetic datum is known.
   */
  ILcdGeodeticDatum retrieveGeodeticDatum( String aGeodeticDatumId );
}
