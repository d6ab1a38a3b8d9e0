package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.navaid.ILcdILS;
import com.luciad.shape.ILcdPoint;

/**
 * The <code>ILcdEditableRunwayDirection</code> gives write access to the data contained within an
 * <code>ILcdRunwayDirection</code> dataobject.
 */
public interface ILcdEditableRunwayDirection extends ILcdRunwayDirection {

  /**
   * Sets a flag to indicate whether this runway direction has a displaced threshold point.
   * @param aHasDisplacedThresholdPoint true if this runway direction has a displaced threshold
   *                                    point, false otherwise
   */
  void setHasDisplacedThresholdPoint(boolean aHasDisplacedThresholdPoint);

  /**
   * Sets the displaced threshold point of the runway.
   *
   * @param aDisplacedThresholdPoint the displaced threshold point of the runway
   */
  void setDisplacedThresholdPoint(ILcdPoint aDisplacedThresholdPoint);

  /**
   * Sets a flag to indicate whether this runway direction has arresting gear.
   * @param aHasArrestingGear true if this runway direction has arresting gear, false otherwise
   */
  void setHasArrestingGear(boolean aHasArrestingGear);

  /**
   * Sets the arresting gear of the runway direction.
   *
   * @param aArrestingGear the arresting gear of the runway direction
   */
  void setArrestingGear(ILcdArrestingGear aArrestingGear);

  /**
   * Sets the associated instrument landing system of the runway direction.
   *
   * @param aIls the instrument landing system of the runway direction
   */
  void setILS(ILcdILS aIls);

  /**
   * Sets the runway this runway direction belongs to.
   *
   * @param aRunway the runway this runway direction belongs to
   */
  void setRunway(ILcdRunway aRunway);
}
