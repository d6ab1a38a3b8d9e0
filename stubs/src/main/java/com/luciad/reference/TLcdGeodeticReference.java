// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.reference;

import com.luciad.geodesy.ILcdGeodeticDatum;
import com.luciad.geodesy.TLcdGeodeticDatum;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;

/**
 * A geodetic reference on a datum, WGS 84 by default. Two references are equal when their datums
 * are.
 */
public class TLcdGeodeticReference implements ILcdGeodeticReference {

  private final ILcdGeodeticDatum fGeodeticDatum;

  /**
   * Creates a geodetic reference on WGS 84.
   */
  public TLcdGeodeticReference() {
    this(new TLcdGeodeticDatum());
  }

  /**
   * Creates a geodetic reference on the given datum.
   *
   * @param aGeodeticDatum the datum
   */
  public TLcdGeodeticReference(ILcdGeodeticDatum aGeodeticDatum) {
    fGeodeticDatum = aGeodeticDatum;
  }

  @Override
  public ILcdGeodeticDatum getGeodeticDatum() {
    return fGeodeticDatum;
  }

  /**
   * Returns a new lon/lat/height point at (0, 0, 0).
   */
  @Override
  public ILcdPoint makeModelPoint() {
    return new TLcdLonLatHeightPoint();
  }

  @Override
  public boolean equals(Object aObject) {
    return aObject instanceof TLcdGeodeticReference
           && fGeodeticDatum.equals(((TLcdGeodeticReference) aObject).fGeodeticDatum);
  }

  @Override
  public int hashCode() {
    return fGeodeticDatum.hashCode();
  }
}
