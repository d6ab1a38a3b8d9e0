package com.luciad.ais.model.procedure;

import com.luciad.ais.model.codes.AltitudeConstraint;
import com.luciad.ais.model.codes.FixType;
import com.luciad.ais.model.codes.ProcedureSegment;
import com.luciad.ais.model.codes.TurnDirection;
import com.luciad.ais.model.codes.TurnType;
import com.luciad.ais.model.codes.PathTerminator;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;

/**
 * A leg of a flight procedure.
 */
public interface ProcedureLeg extends ILcdDataObject {

  /**
   * Returns the sequence number.
   *
   * @return The sequence number.
   */
  public int getSequence();

  /**
   * Returns the identifier (fix / navaid / airway).
   *
   * @return The identifier.
   */
  public String getIdentifier();

  /**
   * Defines the turn direction for a leg.
   *
   * @return ProcedureSegment The turn direction.
   * @see com.luciad.ais.model.codes.ProcedureSegment
   */
  public ProcedureSegment getTurnDirection();

  /**
   * Returns the leg type.
   *
   * @return The leg type.
   */
  public PathTerminator getLegType();

  /**
   * Returns the fix location.
   *
   * @return The fix location.
   */
  public D getFix();

  /**
   * Returns the navaid type of the navaid that defines the radial, if any.
   *
   * @return The navaid type.
   */
  public TurnType getNavaidType();

  /**
   * Returns which way the arc is traveling, if it is a radius to fix
   * or DME leg.
   *
   * @return The arc type.
   */
  public TurnDirection getArcType();

  /**
   * Returns the radial or DME arc center(VOR/DME/DME fix/VOR fix).
   *
   * @return The radial or DME arc center.
   */
  public D getArcCenter();


  /**
   * @return Returns the location of the navigation aid or waypoint that the leg is recommended
   *         to begin at in order to precede the leg easily (intercept), if applicable.
   */
  public D getRecommendedNavaid();

  /**
   * Returns the arc radius.
   *
   * @return The arc radius.
   */
  public double getArcRadius();

  /**
   * Returns the radius or other angular term for those legs that need one.
   *
   * @return The radius or other angular term.
   */
  public double getTheta();

  /**
   * Returns the course or true track.
   *
   * @return The course or true track.
   */
  public double getCourse();

  /**
   * Returns the distance.
   *
   * @return The distance.
   */
  public double getDistance();

  /**
   * Returns the duration of the leg.
   *
   * @return The duration.
   */
  public double getDuration();

  /**
   * Returns the speed limit for the leg.
   *
   * @return The speed limit.
   * @see AltitudeConstraint
   */
  public AltitudeConstraint getSpeedLimit();

  /**
   * Returns the speed.
   *
   * @return The speed.
   */
  public double getSpeed();

  /**
   * Returns the vertical angle.
   *
   * @return The vertical angle.
   */
  public double getVerticalAngle();

  /**
   * Returns the altitude restriction.
   *
   * @return The altitude restriction.
   * @see com.luciad.ais.model.codes.FixType
   */
  public FixType getAltitudeRestriction();

  /**
   * Returns the original upper altitude for the leg. This attribute allows to conserve the original altitude specifications.
   *
   * @return The original upper altitude.
   */
  public default com.luciad.util.iso19103.f getOriginalAltitudeUpper() {
    // Reads the data property "OriginalAltitudeUpper", the name MutableLeg writes to. The cast
    // throws ClassCastException if a value of another type was stored under that name by some
    // other way than setOriginalAltitudeUpper.
    return (com.luciad.util.iso19103.f) getValue("OriginalAltitudeUpper");
  }

  /**
   * Returns the original lower altitude for the leg. This attribute allows to conserve the original altitude specifications.
   *
   * @return The original lower altitude.
   */
  public default com.luciad.util.iso19103.f getOriginalAltitudeLower() {
    // Reads the data property "OriginalAltitudeLower", the name MutableLeg writes to. The cast
    // throws ClassCastException if a value of another type was stored under that name by some
    // other way than setOriginalAltitudeLower.
    return (com.luciad.util.iso19103.f) getValue("OriginalAltitudeLower");
  }

}
