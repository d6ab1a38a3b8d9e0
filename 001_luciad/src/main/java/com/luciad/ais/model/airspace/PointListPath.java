/*
 * An airspace leg whose geometry is a list of points, exposed to callers as a flat parameter array
 * of x, y, z triples. It also carries a settable leg index that boundaries use for lookups.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.route.Point3DDelegate;
import com.luciad.shape.MultiShape;

/**
 * Airspace leg defined by a list of points.
 */
public class PointListPath extends Point3DDelegate implements MutableAirspaceLeg {

  private MultiShape pointList = null;
  private int legIndex;

  /**
   * Rejects null, so once a point list has been set it can be replaced but never cleared.
   */
  public void setPointList(final MultiShape aPointList) throws IllegalArgumentException {
    if (aPointList == null) {
      throw new IllegalArgumentException("The ILcdPointList instance cannot be null.");
    } else {
      pointList = aPointList;
    }
  }

  public MultiShape getPointList() {
    return pointList;
  }

  @Override
  public void setLegIndex(final int aLegIndex) {
    legIndex = aLegIndex;
  }

  @Override
  public int getLegIndex() {
    return legIndex;
  }

  @Override
  public int getType() {
    return 8;
  }

  @Override
  public int getParameterCount() {
    // Three parameters per point, or 0 while no point list has been set; for example, 4 points
    // give 12.
    return pointList != null ? pointList.getPointCount() * 3 : 0;
  }

  @Override
  public void setParameters(final double[] aSFCTOutputParameters) {
    // Writes point i into entries 3i to 3i+2, so the array must hold at least getParameterCount()
    // values; with no point list, nothing is written.
    if (pointList != null) {
      int index = 0;
      for (int i = 0; i < pointList.getPointCount(); ++i) {
        aSFCTOutputParameters[index] = pointList.getPoint(i).getX();
        aSFCTOutputParameters[index + 1] = pointList.getPoint(i).getY();
        aSFCTOutputParameters[index + 2] = pointList.getPoint(i).getZ();
        index += 3;
      }
    }
  }

  @Override
  public Object clone() {
    return super.clone();
  }

}
