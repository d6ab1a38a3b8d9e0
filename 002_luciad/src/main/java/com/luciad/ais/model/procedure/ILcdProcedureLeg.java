package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixOverflyType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegRouteType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * Interface for a leg in a procedure.
 */
public interface ILcdProcedureLeg extends ILcdDataObject {

  /**
   * Returns the sequence number field.
   * @return the sequence number field.
   */
  public int getSequenceNumber();

  /**
   * Returns the transition flight reference/identifier field value if present.
   * @return the transition flight reference/identifier field value if present.
   */
  public String getTransitionIdentifier();

  /**
   * Enumeration indicating the type of route.
   * @return the route type.
   * @see TLcdProcedureLegRouteType
   */
  public TLcdProcedureLegRouteType getRouteType();

  /**
   * Returns the specific interpretation of the way of navigation during this leg.
   * @return the specific interpretation of the way of navigation during this leg.
   * @see TLcdProcedureLegType
   */
  public TLcdProcedureLegType getType();

  /**
   * Returns an intermediary navigational point that is part of the path.
   * @return an intermediary navigational point that is part of the path.
   */
  public ILcdPoint getFix();

  /**
   * Gives the capturing strategy (fly-by or fly-over).
   * @return the capturing strategy (fly-by or fly-over).
   * @see TLcdProcedureLegFixOverflyType
   */
  public TLcdProcedureLegFixOverflyType getFixOverflyType();

  /**
   * Returns the turn direction type.
   * @return the turn direction type.
   * @see TLcdProcedureLegTurnDirectionType
   */
  public TLcdProcedureLegTurnDirectionType getTurnDirectionType();

  /**
   * Returns (turns) the point used to calculate the radius for the realization of the path.<br>
   * This arc could be used to support the described procedure geometry. <br>
   * If the fix and arc centre fix are inconsistent, only concordance between the end point and the centre is guaranteed.<br>
   * Note : The turn may make the start point differ from the previous end point.
   *
   * @return a navigational point.
   */
  public ILcdPoint getArcCentreFix();

  /**
   * Returns navigation point denoting an optional navigational aid.
   * Some kind of string identifier referencing the facility (which is known by the local database).
   * @return navigation point denoting an optional navigational aid.
   */
  public ILcdPoint getRecommendedNavaid();

  /**
   * Returns the rho-component of the recommended navaid.
   * @return the rho-component of the recommended navaid.
   */
  public double getRho();

  /**
   * Returns the theta-component of the recommended navaid.
   * @return the theta-component of the recommended navaid.
   */
  public double getTheta();

  /**
   * Returns a course (true / magnetic) tracking direction being flown when passing a fix.
   * @return a course (true / magnetic) tracking direction being flown when passing a fix.
   */
  public double getCourse();

  /**
   * Returns the distance from the enroute or terminal fix to either a navigation aid or an overhead fix.
   * @return the distance from the enroute or terminal fix to either a navigation aid or an overhead fix.
   */
  public double getDistance();

  /**
   * Returns the duration of the leg.
   * @return the duration of the leg.
   */
  public double getDuration();

  /**
   * Returns relation for the upper and lower limit value of the altitude.
   * @return relation for the upper and lower limit value of the altitude
   * @see TLcdProcedureLegAltitudeDescription
   */
  public TLcdProcedureLegAltitudeDescription getAltitudeDescription();

  /**
   * Returns the upper value of the altitude range.
   * @return the upper value of the altitude range.
   */
  public double getAltitudeUpper();

  /**
   * Returns the lower value of the altitude range.
   * @return the lower value of the altitude range.
   */
  public double getAltitudeLower();

  /**
   * Returns the instrument approach point role related to this leg.
   * @return the instrument approach point role related to this leg.
   */
  public TLcdProcedureLegIAPFixRole getIAPFixRole();
}
