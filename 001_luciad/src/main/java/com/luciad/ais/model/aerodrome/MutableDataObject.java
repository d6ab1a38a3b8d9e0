package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.navaid.NavaidRecord;
import com.luciad.shape.ShapePoint;

/**
 * This interface represents a mutable {@link RunwayDataObject}.
 */
public interface MutableDataObject extends RunwayDataObject {

  /**
   * Sets whether the object should be visible.
   *
   * @param aVisible whether the object should be visible (true) or not (false).
   */
  public void setVisible(boolean aVisible);

  /**
   * Sets whether the object is active.
   *
   * @param aActive whether the object should be active (true) or not (false).
   */
  public void setActive(boolean aActive);

  /**
   * Sets the location of this runway.
   *
   * @param aLocation the shape representing the location of this runway.
   */
  public void setShape(ShapePoint aLocation);

  /**
   * Sets the surface of this runway.
   *
   * @param aSurface is the new surface of this runway.
   */
  public void setSurface(SurfaceObject aSurface);

  /**
   * Associates a navaid with this runway.
   *
   * @param aNavaid is the navaid to be associated with this runway.
   */
  public void setLocation(NavaidRecord aNavaid);

  /**
   * Sets the <code>RunwayCollection</code> of this <code>RunwayDataObject</code>.
   *
   * @param aRunways the <code>RunwayCollection</code> to be set.
   */
  public void setRunways(RunwayCollection aRunways);
}
