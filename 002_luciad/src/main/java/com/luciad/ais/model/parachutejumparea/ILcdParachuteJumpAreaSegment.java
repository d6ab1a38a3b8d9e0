package com.luciad.ais.model.parachutejumparea;

import com.luciad.ais.shape.ILcdGeoPathLeg;

/**
 * This interface represents a segment of a parachute jump area
 */
public interface ILcdParachuteJumpAreaSegment extends ILcdGeoPathLeg {

  /**
   * Returns the identifier of this <code>ILcdParachuteJumpAreaSegment</code>.
   *
   * @return the identifier of this <code>ILcdParachuteJumpAreaSegment</code>.
   */
  public int getSegmentNumber();
}
