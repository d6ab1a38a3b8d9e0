package com.luciad.ais.model.airspace;

/**
 * An editable airspace segment.
 */
public interface ILcdEditableAirspaceSegment extends ILcdAirspaceSegment {

  /**
   * Set the airspace segment number.
   *
   * @param aSegmentNumber a number.
   */
  public void setSegmentNumber(int aSegmentNumber);
}
