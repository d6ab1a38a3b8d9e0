package com.luciad.ais.model.parachutejumparea;

/**
 * This interface represents an editable parachute jump area segment.
 */
public interface ILcdEditableParachuteJumpAreaSegment extends ILcdParachuteJumpAreaSegment {

  /**
   * getSegment in ILcdParachuteJumpArea finds segments by this number.
   */
  public void setSegmentNumber(int aSegmentNumber);
}
