package com.luciad.ais.model.procedure;

import com.luciad.util.TLcdDistanceUnit;

/**
 * Instances of this class hold some performance settings for a given aircraft such as the climb rate,
 * descent rate, etc. In case no information about the performance of the aircraft is available,
 * the interpolation algorithm will use these default values.
 * <p>The performance settings are specific for the type of the aircraft (e.g. a jumbo jet).
 * Because the interpolation algorithm makes no assumption about the type of aircraft used for
 * navigation, the user of the algorithm can specify the settings that need to be used for the flight.</p>
 */
public class TLcdAircraftPerformanceSettings implements Cloneable {

  /**
   * Only toString uses the display name. equals and hashCode ignore it, so two settings that
   * differ only in name compare equal and hash alike.
   */
  private String fName = "LuciadLightspeed defaults";
  private double climbRate;
  private double descentRate;
  private double holdingLegLength;
  private double holdingTurnRadius;
  private double minimumTurnRadius;
  private double manualTerminationDistance;
  private double defaultSpeed;

  /**
   * Sets the display name of these aircraft performance settings.
   */
  public void setDisplayName( String aName ) {
    // Null is accepted and stored, and toString then returns null.
    this.fName = aName;
  }

  /**
   * Returns the display name of these aircraft performance settings.
   */
  public String getDisplayName() {
    return fName;
  }

  /**
   * Returns the climb rate of this aircraft.
   * This is particularly used when part of the interpolation algorithm need to know the
   * flight up performance of this aircraft. The default value for this aircraft is 0.082245.
   *
   * @return the climb rate parameter for the aircraft.
   */
  public double getClimbRate() {
    return climbRate;
  }

  /**
   * Sets the climb rate of this aircraft.
   *
   * @param aClimbRate the new value for climb rate.
   * @see #getClimbRate
   */
  public void setClimbRate( double aClimbRate ) {
    climbRate = aClimbRate;
  }

  /**
   * Returns the descent rate of this aircraft.
   * This is particularly used when part of the interpolation algorithm need to know the
   * flight down performance of this aircraft. The default value for this aircraft is 0.082245.
   *
   * @return the descent rate parameter for the aircraft.
   */
  public double getDescentRate() {
    return descentRate;
  }

  /**
   * Sets the descent rate of this aircraft.
   *
   * @param aDescentRate the new value for descent rate.
   * @see #getDescentRate
   */
  public void setDescentRate( double aDescentRate ) {
    descentRate = aDescentRate;
  }

  /**
   * Returns the aircraft minimum turning radius in meters.
   * The default value is 0.860667806 nautical miles.
   *
   * @return the aircraft minimum turning radius.
   */
  public double getMinimumTurnRadius() {
    return minimumTurnRadius;
  }

  /**
   * Sets the minimum turning radius of this aircraft.
   *
   * @param aMinimumTurnRadius the new value for minimum turn radius of this aircraft in m.
   * @see #getMinimumTurnRadius
   */
  public void setMinimumTurnRadius( double aMinimumTurnRadius ) {
    minimumTurnRadius = aMinimumTurnRadius;
  }

  /**
   * Returns the leg length used to calculate a longer then natural flight path
   * for a holding pattern.
   *
   * @return the leg length to calculate extended flight path for a holding pattern
   */
  public double getHoldingLegLength() {
    return holdingLegLength;
  }

  /**
   * Sets the leg lengh for calculating a longer then natural flight path for a holding pattern.
   *
   * @param aHoldingLegLength the new leg length in meters.
   * @see #getHoldingLegLength
   */
  public void setHoldingLegLength( double aHoldingLegLength ) {
    holdingLegLength = aHoldingLegLength;
  }

  /**
   * Returns the radius used in a holding path to perform a half circle at the end of the holding leg.
   *
   * @return the turn radius for a holding pattern
   */
  public double getHoldingTurnRadius() {
    return holdingTurnRadius;
  }

  /**
   * Sets the holding turn radius to be used in a holding path.
   *
   * @param aHoldingTurnRadius the turn radius for turning in a holding pattern in meters
   * @see #getHoldingTurnRadius
   */
  public void setHoldingTurnRadius( double aHoldingTurnRadius ) {
    holdingTurnRadius = aHoldingTurnRadius;
  }

  /**
   * Returns the distance used to draw a line for a leg that is manually terminated.
   *
   * @return the distance
   */
  public double getManualTerminationDistance() {
    return manualTerminationDistance;
  }

  /**
   * Sets the distance used to draw a line for a leg that is manually terminated.
   *
   * @param aDistance the distance
   * @see #getManualTerminationDistance
   */
  public void setManualTerminationDistance( double aDistance ) {
    manualTerminationDistance = aDistance;
  }

  /**
   * Returns the default speed used if no aircraft descriptor is provided.
   *
   * @return the default aircraft speed in m/s
   */
  public double getDefaultSpeed() {
    return defaultSpeed;
  }

  /**
   * Sets the default aircraft speed to use if no aircraft descriptor is provided. This is in meters / seconds
   *
   * @param aSpeed the speed value
   * @see #getDefaultSpeed
   */
  public void setDefaultSpeed( double aSpeed ) {
    defaultSpeed = aSpeed;
  }

  /**
   * Instantiates the default aircraft performance settings.
   * Default values are:
   * <ul>
   * <li>Minimum turn radius = 0.860667806 nautical miles</li>
   * <li>Aircraft climb rate = 0.082245</li>
   * <li>Aircraft descent rate = 0.082245</li>
   * <li>Holding leg length = 7000m</li>
   * <li>Holding turn radius = 4000m</li>
   * <li>Manual termination distance = 5556m</li>
   * <li>Default speed = 85.3977704 m/s</li>
   * </ul>
   */
  public TLcdAircraftPerformanceSettings() {
    climbRate = 0.082245;
    descentRate = 0.082245;
    holdingLegLength = 7000;
    holdingTurnRadius = 4000;
    // The value is held in metres. At 1852 m per nautical mile, 0.860667806 NM gives about 1594 m.
    minimumTurnRadius = ( 0.860667806 ) * TLcdDistanceUnit.NM_UNIT.getToMetreFactor();
    // 5556 m is 3 × 1852 m, i.e. three nautical miles.
    manualTerminationDistance = 5556.0;
    // In m/s. At 1852/3600 m/s per knot this is 166 knots.
    defaultSpeed = 85.3977704;
  }

  /**
   * Instantiates the aircraft performance settings as a copy of the settings given.
   *
   * @param aAircraftPerformanceSettings the set of settings to copy
   */
  public TLcdAircraftPerformanceSettings( TLcdAircraftPerformanceSettings aAircraftPerformanceSettings ) {
    // Copies every field that equals and hashCode compare, so the copy equals its source. All of
    // them are primitives, so later changes to either object do not affect the other.
    this.climbRate = aAircraftPerformanceSettings.climbRate;
    this.defaultSpeed = aAircraftPerformanceSettings.defaultSpeed;
    this.descentRate = aAircraftPerformanceSettings.descentRate;
    this.holdingLegLength = aAircraftPerformanceSettings.holdingLegLength;
    this.holdingTurnRadius = aAircraftPerformanceSettings.holdingTurnRadius;
    this.manualTerminationDistance = aAircraftPerformanceSettings.manualTerminationDistance;
    this.minimumTurnRadius = aAircraftPerformanceSettings.minimumTurnRadius;
  }

  // Identity.

  public Object clone() {
    // The shallow copy from super.clone is already independent, because every field is a primitive
    // or an immutable String.
    try {
      TLcdAircraftPerformanceSettings aps = (TLcdAircraftPerformanceSettings) super.clone();
      return aps;
    } catch ( CloneNotSupportedException e ) {
      // this shouldn't happen, since we are Cloneable
      throw new InternalError( "Clone not supported by " + getClass().getName() );
    }
  }

  public boolean equals( Object aObject ) {
    if ( this == aObject ) {
      return true;
    }
    // Matching on getClass rather than instanceof means a subclass instance never equals a base
    // instance. This keeps equals symmetric.
    if ( aObject == null || !getClass().equals( aObject.getClass() ) ) {
      return false;
    }
    TLcdAircraftPerformanceSettings aps = (TLcdAircraftPerformanceSettings) aObject;
    // Compares the same seven numeric fields that hashCode mixes. Any field added to one must be
    // added to the other, or equal objects may hash differently.
    return climbRate == aps.climbRate &&
           defaultSpeed == aps.defaultSpeed &&
           descentRate == aps.descentRate &&
           holdingLegLength == aps.holdingLegLength &&
           holdingTurnRadius == aps.holdingTurnRadius &&
           manualTerminationDistance == aps.manualTerminationDistance &&
           minimumTurnRadius == aps.minimumTurnRadius;
  }

  public int hashCode() {
    // Casting each long bit pattern to int keeps only its low 32 bits before the XOR.
    return getClass().hashCode()
           ^ (int) Double.doubleToLongBits( climbRate )
           ^ (int) Double.doubleToLongBits( defaultSpeed )
           ^ (int) Double.doubleToLongBits( descentRate )
           ^ (int) Double.doubleToLongBits( holdingLegLength )
           ^ (int) Double.doubleToLongBits( holdingTurnRadius )
           ^ (int) Double.doubleToLongBits( manualTerminationDistance )
           ^ (int) Double.doubleToLongBits( minimumTurnRadius );
  }

  /**
   * Returns the display name, which is the default name unless setDisplayName changed it.
   */
  public String toString() {
    return fName;
  }
}
