package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolyline;

/**
 * The <code>ILcdRunway</code> gives you read access to the data contained within an
 * AIS Runway dataobject.
 */
public interface ILcdRunway extends ILcdDataObject, ILcdPolyline {
  
  /**
   * Returns an indexed runway direction.
   * @param aIndex the index of the runway direction to return
   * @return the runway direction
   */
  ILcdRunwayDirection getRunwayDirection(int aIndex);

  /**
   * Returns the number of runway directions this runway has.
   * @return the number of runway directions
   */
  int getRunwayDirectionCount();
    
  /**
   * Returns the geographic width of the runway.
   * @return a width in kilometers.
   */
  double getWidth();
}
