package com.luciad.ais.model.procedure;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;

/**
 * Represents an aircraft state during the interpolation along a flight plan path.
 */
public class TLcdAircraftState {

  /**
   * This point object belongs to the state. setCurrentPosition copies coordinates into it, and the
   * caller's point is never kept.
   */
  private ILcd3DEditablePoint currentPosition;
  private double currentCourse;
  private double currentAltitude;
  private boolean fValid;
  private TLcdAircraftPerformanceSettings aircraftPerformanceSettings;

  public TLcdAircraftState() {
    // Runs first so that the position is a fresh point, course and altitude are NaN, and the state
    // starts out invalid.
    invalidate();
    this.aircraftPerformanceSettings = new TLcdAircraftPerformanceSettings();
  }

  /**
   * Returns the position in the state.<br>
   * This parameter is expected to be an ILcdPoint (or sub) type.
   *
   * @return the position as an ILcdPoint object.
   */
  public ILcdPoint getCurrentPosition() {
    // Returns the internal point itself, so a later setCurrentPosition changes what earlier
    // callers hold.
    return currentPosition;
  }

  /**
   * Returns the course parameter in the state.
   *
   * @return a value of the current course parameter.
   */
  public double getCurrentCourse() {
    return currentCourse;
  }

  /**
   * Returns the altitude parameter in the state.
   *
   * @return a value of the altitude parameter.
   */
  public double getCurrentAltitude() {
    return currentAltitude;
  }

  /**
   * Invalidates the state. The method isStateValid will return false after calling
   * this method.
   *
   * @see #isStateValid
   */
  public void invalidate() {
    // A new point is made rather than the old one being cleared, so a point returned earlier keeps
    // its last coordinates.
    currentPosition = new TLcdLonLatHeightPoint();
    currentCourse = Double.NaN;
    currentAltitude = Double.NaN;
    fValid = false;
  }

  /**
   * Checks whether this state has valid properties.<br>
   * When initially constructed this method will return false.
   * It will also return false if previously invalidate has be called.<br>
   * The method returns true after said properties have been set.
   *
   * @return the state validity.
   */
  public boolean isStateValid() {
    return fValid;
  }

  /**
   * Sets the position of the currently set state to the given point.<br>
   * The given point will not be reused by the object.<br>
   *
   * @param aPos the position to store in the state.
   */
  public void setCurrentPosition( ILcdPoint aPos ) {
    currentPosition.move3D( aPos );
    // Only setting the position marks the state valid. The course and altitude setters do not, so
    // a valid state may still report NaN course or altitude.
    fValid = true;
  }

  /**
   * Sets the current course of the state.
   *
   * @param aCourse the current course for the state
   */
  public void setCurrentCourse( double aCourse ) {
    currentCourse = aCourse;
  }

  /**
   * Sets the current altitude of the state.
   *
   * @param aAltitude the altitude for the state
   */
  public void setCurrentAltitude( double aAltitude ) {
    currentAltitude = aAltitude;
  }

  /**
   * Returns the aircraft performance settings used to construct the flight plan that
   * resulted in the current aircraft state.  the default value of the aircraft descriptor is assigned to this state.
   *
   * @return the aircraft performance settings
   */
  public TLcdAircraftPerformanceSettings getAircraftPerformanceSettings() {
    return this.aircraftPerformanceSettings;
  }

  /**
   * Sets the aircraft performance settings to the aircraft state.
   *
   * @param aPerformanceSettings the aircraft performance settings
   */
  public void setAircraftPerformanceSettings( TLcdAircraftPerformanceSettings aPerformanceSettings ) {
    // The reference is stored as given, so later changes to the settings object show through this
    // state.
    this.aircraftPerformanceSettings = aPerformanceSettings;
  }

}
