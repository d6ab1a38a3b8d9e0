/*
 * A leg that is also an x point, with a separate setter for point parameters.
 */
package com.luciad.ais.route;

import com.luciad.shape.b.x;

public interface PointLeg extends Leg, x {
  void setPointParameters(double[] aParameters);
}
