/*
 * Declares a single lookup that maps a name to a geodetic datum.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.GeodeticDatum;

public interface DatumProvider {
  GeodeticDatum getDatum(String name);
}
