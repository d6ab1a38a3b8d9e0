/*
 * A geo path leg that carries a settable segment number, which parachute jump areas use to look up
 * segments.
 */
package com.luciad.ais.model.parachutejumparea;

import com.luciad.ais.shape.TLcdGeoPathLeg;

/**
 * Basic Parachute Jump Area segment.
 */
public class TLcdParachuteJumpAreaSegment extends TLcdGeoPathLeg implements ILcdEditableParachuteJumpAreaSegment {

  /**
   * Defaults to 0 until setSegmentNumber is called.
   */
  private int segmentNumber;

  public TLcdParachuteJumpAreaSegment() {
    super(1);
  }

  public TLcdParachuteJumpAreaSegment(int aGeoPathLegType) {
    super(aGeoPathLegType);
  }

  public int getSegmentNumber() {
    return this.segmentNumber;
  }

  public void setSegmentNumber(int aSegmentNumber) {
    this.segmentNumber = aSegmentNumber;
  }
}
