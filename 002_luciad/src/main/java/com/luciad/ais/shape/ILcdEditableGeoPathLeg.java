package com.luciad.ais.shape;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Interface for editable legs of geographical path objects.
 * 
 * @see ILcdGeoPathLeg
 */
public interface ILcdEditableGeoPathLeg extends ILcdGeoPathLeg, ILcd3DEditablePoint {

  /**
   * Sets the data of this leg.
   *
   * @param legGeoRef the leg data
   */
  public void setData(double[] legGeoRef);
}
