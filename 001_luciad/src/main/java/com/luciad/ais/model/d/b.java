package com.luciad.ais.model.d;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;
import com.luciad.shape.I;
import com.luciad.util.t;

/**
 * <p>Extends {@link com.luciad.shape.I} with point getters for a final approach path.</p>
 *
 * @see d
 */
public interface b extends ILcdDataObject, I, t {

  /**
   * Returns the landing threshold point (in longitude, latitude, ellipsoid height) of this final
   * approach path.
   *
   * @return the landing threshold point or <code>null</code> if not set.
   */
  D aO();

  /**
   * Returns the flight path alignment point (in longitude, latitude, ellipsoid height) of this final
   * approach path.
   *
   * @return the flight path alignment point or <code>null</code> if not set.
   */
  D aP();

}
