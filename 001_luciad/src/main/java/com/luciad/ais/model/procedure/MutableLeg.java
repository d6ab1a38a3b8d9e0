package com.luciad.ais.model.procedure;

import com.luciad.ais.model.codes.AltitudeConstraint;
import com.luciad.ais.model.codes.FixType;
import com.luciad.ais.model.codes.ProcedureSegment;
import com.luciad.ais.model.codes.TurnDirection;
import com.luciad.ais.model.codes.TurnType;
import com.luciad.ais.model.codes.PathTerminator;
import com.luciad.shape.D;

/**
 * Editable counterpart of ProcedureLeg; each setter changes the value returned by the matching
 * getter.
 */
public interface MutableLeg extends ProcedureLeg {

  /**
   * Sets the sequence number.
   *
   * @param aSequence The new sequence number.
   */
  public void setSequence(int aSequence);

  /**
   * Sets the identifier (fix / navaid / airway).
   *
   * @param aIdentifier The new identifier.
   */
  public void setIdentifier(String aIdentifier);

  /**
   * Sets the turn direction for a leg.
   *
   * @param aTurnDirection The new turn direction.
   */
  public void setTurnDirection(ProcedureSegment aTurnDirection);

  /**
   * Sets the leg type.
   *
   * @param aLegType The new leg type.
   */
  public void setLegType(PathTerminator aLegType);

  /**
   * Sets the fix location.
   *
   * @param aFix The new fix location.
   */
  public void setFix(D aFix);

  /**
   * Sets the navaid type of the navaid that defines the radial, if any.
   *
   * @param aNavaidType The new navaid type.
   */
  public void setNavaidType(TurnType aNavaidType);

  /**
   * Sets the arc path type. Used to discriminate whether a Radius to Fix leg
   * has an arc to the right or to the left.
   *
   * @param aArcType The new arc type.
   */
  public void setArcType(TurnDirection aArcType);

  /**
   * Sets the radial or DME arc center(VOR/DME/DME fix/VOR fix).
   *
   * @param aArcCenter The new radial or DME arc center.
   */
  public void setArcCenter(D aArcCenter);

  /**
   * Sets the location of the navigation aid or waypoint that the leg is recommended
   * to begin at in order to precede the leg easily (intercept), if applicable.
   *
   * @param aRecommendedNavaid The new recommended navaid.
   */
  public void setRecommendedNavaid(D aRecommendedNavaid);

  /**
   * Sets the course or true track.
   *
   * @param aCourse The new course or track.
   */
  public void setCourse(double aCourse);

  /**
   * Sets the altitude.
   *
   * @param aAltitude The new altitude.
   */
  public void setAltitude(double aAltitude);

  /**
   * Sets the distance.
   *
   * @param aDistance The new distance.
   */
  public void setDistance(double aDistance);

  /**
   * Sets the radial (QDR). This is a magnetic bearing, generally FROM a VOR stationship
   * towards the intersection with another leg defined by the course field.
   *
   * @param aTheta The new radial or QDR.
   */
  public void setTheta(double aTheta);
  
  /**
   * Sets the duration of the leg.
   *
   * @param aDuration The new duration.
   */
  public void setDuration(double aDuration);

  /**
   * Sets the speed limit for the leg.
   *
   * @param aSpeedLimit The new speed limit.
   */
  public void setSpeedLimit(AltitudeConstraint aSpeedLimit);
  
  /**
   * Sets the speed.
   *
   * @param aSpeed The new speed.
   */
  public void setSpeed(double aSpeed);

  /**
   * Sets the vertical angle.
   *
   * @param aVerticalAngle The new vertical angle.
   */
  public void setVerticalAngle(double aVerticalAngle);

  /**
   * Sets the altitude restriction.
   *
   * @param aAltitudeRestriction The new altitude restriction.
   */
  public void setAltitudeRestriction(FixType aAltitudeRestriction);

  /**
   * Sets the original upper altitude for the leg. This allows to conserve the original altitude specifications.
   *
   * @param aOriginalAltitudeUpper The original upper altitude.
   */
  default void setOriginalAltitudeUpper(com.luciad.util.iso19103.f aOriginalAltitudeUpper) {
    // Stored under the data property "OriginalAltitudeUpper", the same name
    // getOriginalAltitudeUpper reads, so the name must stay identical in both places. This keeps
    // the original altitude value alongside the one set with setAltitude.
    setValue("OriginalAltitudeUpper", aOriginalAltitudeUpper);
  }

  /**
   * Sets the original lower altitude for the leg. This allows to conserve the original altitude specifications.
   *
   * @param aOriginalAltitudeLower The original lower altitude.
   */
  default void setOriginalAltitudeLower(com.luciad.util.iso19103.f aOriginalAltitudeLower) {
    // Stored under the data property "OriginalAltitudeLower", the same name
    // getOriginalAltitudeLower reads, so the name must stay identical in both places. This keeps
    // the original altitude value alongside the one set with setAltitude.
    setValue("OriginalAltitudeLower", aOriginalAltitudeLower);
  }

}
