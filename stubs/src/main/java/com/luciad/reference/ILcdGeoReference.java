// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.reference;

import com.luciad.geodesy.ILcdGeodeticDatum;
import com.luciad.model.ILcdModelReference;

/**
 * A model reference tied to the Earth by a geodetic datum.
 */
public interface ILcdGeoReference extends ILcdModelReference {

  /**
   * Returns the geodetic datum of this reference.
   *
   * @return the datum
   */
  ILcdGeodeticDatum getGeodeticDatum();
}
