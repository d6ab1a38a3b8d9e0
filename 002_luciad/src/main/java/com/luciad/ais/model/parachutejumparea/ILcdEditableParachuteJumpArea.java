package com.luciad.ais.model.parachutejumparea;

/**
 * This interface represents an editable parachute jump area object.
 */
public interface ILcdEditableParachuteJumpArea extends ILcdParachuteJumpArea {

  /**
   * Appends the segment as a new leg of the area's path.
   */
  public void addSegment(ILcdParachuteJumpAreaSegment aSegment);
}
