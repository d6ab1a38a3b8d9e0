package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.navaid.ILcdILS;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * The <code>ILcdRunwayDirection</code> gives you read access to the data contained within an
 * AIS Runway Direction dataobject.
 */
public interface ILcdRunwayDirection extends ILcdDataObject, Cloneable {

  /**
   * Returns the displaced threshold point of the runway.
   *
   * @return the displaced threshold point of the runway
   */
  ILcdPoint getDisplacedThresholdPoint();

  /**
   * Returns the arresting gear of the runway direction.
   *
   * @return the arresting gear of the runway direction
   */
  ILcdArrestingGear getArrestingGear();

  /**
   * Returns the associated instrument landing system of the runway direction.
   *
   * @return the instrument landing system of the runway direction
   */
  ILcdILS getILS();

  /**
   * Returns the runway this runway direction belongs to.
   *
   * @return the runway this runway direction belongs to
   */
  ILcdRunway getRunway();

  /**
   * Creates a clone of the runway direction.
   *
   * @return a clone of the runway direction.
   */
  Object clone();
}
