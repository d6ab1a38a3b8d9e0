package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.navaid.NavaidRecord;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapePoint;

/**
 * This <code>interface</code> represents a runway.
 */
public interface RunwayDataObject extends ILcdDataObject, Cloneable {

  /**
   * Returns the shape associated with this runway.
   *
   * @return the shape of this runway.
   */
  public ShapePoint getShape();

  /**
   * Returns the surface of this runway.
   *
   * @return the surface of this runway.
   */
  public SurfaceObject getSurface();

  /**
   * Returns the navaid associated with this runway.
   *
   * @return the associated navaid.
   */
  public NavaidRecord getLocation();

  /**
   * Returns the <code>RunwayCollection</code> of this <code>RunwayDataObject</code>.
   *
   * @return the <code>RunwayCollection</code>.
   */
  public RunwayCollection getRunways();

  /**
   * Clones this <code>RunwayDataObject</code>, returning an <code>Object</code> representing a copy of this object.
   *
   * @return a copy of this <code>RunwayDataObject</code>.
   */
  public Object clone();
}
