/*
 * A CoordinateLeg that also stores an integer sequence number, which defaults to 0. The setter
 * stores it as given, apart from the leg's position in any list.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.route.CoordinateLeg;

/**
 * {@link com.luciad.ais.route.CoordinateLeg} with a {@link #getLegIndex() sequence number}.
 */
public class
    AirspaceLeg2 extends CoordinateLeg implements
    MutableAirspaceLeg {

  private int legIndex;

  public AirspaceLeg2() {
  }

  public AirspaceLeg2(int aIntermediatePointCount) {
    super(aIntermediatePointCount);
  }

  @Override
  public int getLegIndex() {
    return legIndex;
  }

  @Override
  public void setLegIndex(int aIndex) {
    legIndex = aIndex;
  }

}
