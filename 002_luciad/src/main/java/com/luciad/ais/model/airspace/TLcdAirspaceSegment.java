/*
 * Adds an integer segment number to a geo-path leg so it can serve as a corridor segment; the
 * number defaults to 0 and is stored as given, with no uniqueness check.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.shape.TLcdGeoPathLeg;

/**
 * A simple implementation of <code>ILcdEditableAirspaceSegment</code>.
 */
public class TLcdAirspaceSegment
    extends TLcdGeoPathLeg implements ILcdEditableAirspaceSegment {

  private int segmentNumber;

  public TLcdAirspaceSegment() {
  }

  public TLcdAirspaceSegment(final int aGeoPathLegType) {
    super(aGeoPathLegType);
  }

  public int getSegmentNumber() {
    return this.segmentNumber;
  }

  public void setSegmentNumber(int aSegmentNumber) {
    this.segmentNumber = aSegmentNumber;
  }

}
