package com.luciad.ais.model.aerodrome;

import com.luciad.shape.shape3D.ILcd3DEditablePolyline;

/**
 * The <code>ILcdEditableRunway</code> gives write access to the data contained within an
 * <code>ILcdRunway</code> dataobject.
 */
public interface ILcdEditableRunway extends ILcdRunway, ILcd3DEditablePolyline {

  /**
   * Sets the indexed runway direction.
   * @param aIndex the index of the runway direction to set
   * @param aRunwayDirection the runway direction to set
   */
  void setRunwayDirection(int aIndex, ILcdRunwayDirection aRunwayDirection);

  /**
   * Sets the width of the runway.
   * @param aWidth a width in kilometers.
   */
  void setWidth(double aWidth);
}
