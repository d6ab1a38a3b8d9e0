package com.luciad.ais.model.procedure;

import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixOverflyType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegRouteType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.shape.ILcdPoint;

/**
 * Procedure leg interface that features editable methods.
 */
public interface ILcdEditableProcedureLeg extends ILcdProcedureLeg {

  /**
   * Sets the sequence number of this leg.
   * @param aSequenceNumber the new sequence number of this leg.
   */
  public void setSequenceNumber( int aSequenceNumber );

  /**
   * Sets the transition identifier for this leg.
   * @param aTransitionIdentifier the new transition identifier for this leg.
   */
  public void setTransitionIdentifier( String aTransitionIdentifier );

  /**
   * Sets the route type of this leg.
   * @param aRouteType the new route type of this leg
   * @see TLcdProcedureLegRouteType
   */
  public void setRouteType( TLcdProcedureLegRouteType aRouteType );

  /**
   * Sets the type of this leg.
   * @param aType the new type of this leg.
   * @see TLcdProcedureLegType
   */
  public void setType( TLcdProcedureLegType aType );

  /**
   * Sets the fix, normally part of the geometry, for this leg.
   * @param aFix the new fix for this leg.
   */
  public void setFix( ILcdPoint aFix );

  /**
   * Sets the type type of fly over for this leg.
   * @param aFixOverflyType the new type of fly over for this leg.
   * @see TLcdProcedureLegFixOverflyType
   */
  public void setFixOverflyType( TLcdProcedureLegFixOverflyType aFixOverflyType );

  /**
   * Sets the turn direction type for this leg.
   * @param aTurnDirectionType the new turn direction type for this leg.
   * @see TLcdProcedureLegTurnDirectionType
   */
  public void setTurnDirectionType( TLcdProcedureLegTurnDirectionType aTurnDirectionType );

  /**
   * Sets the arc centre fix for this leg.
   * @param aArcCentreFix the new arc centre fix for this leg.
   */
  public void setArcCentreFix( ILcdPoint aArcCentreFix );

  /**
   * Sets the recommended navaid for this leg.
   * @param aRecommendedNavaid the new recommended navaid for this leg.
   */
  public void setRecommendedNavaid( ILcdPoint aRecommendedNavaid );

  /**
   * Sets the optional rho value for this leg.
   * @param aRho the new rho value for this leg.
   */
  public void setRho( double aRho );

  /**
   * Sets the optional theta value for this leg.
   * @param aTheta the new theta value for this leg.
   */
  public void setTheta( double aTheta );

  /**
   * Sets the course for this leg.
   * @param aCourse the new course for this leg.
   */
  public void setCourse( double aCourse );

  /**
   * Sets the distance of this leg.
   * @param aDistance the new distance of this leg.
   */
  public void setDistance( double aDistance );

  /**
   * Sets the duration for this leg.
   * @param aDuration the new duration for this leg.
   */
  public void setDuration( double aDuration );

  /**
   * Sets the altitude description for this leg.
   * @param aAltitudeDescription the new altitude description for this leg.
   * @see TLcdProcedureLegAltitudeDescription
   */
  public void setAltitudeDescription( TLcdProcedureLegAltitudeDescription
                                      aAltitudeDescription );

  /**
   * Sets the upper altitude value for this leg.
   * @param aAltitudeUpper the new upper altitude value for this leg.
   */
  public void setAltitudeUpper( double aAltitudeUpper );

  /**
   * Sets the lower altitude value for this leg.
   * @param aAltitudeLower the new lower altitude value for this leg.
   */
  public void setAltitudeLower( double aAltitudeLower );

  /**
   * Sets the role of the fix that is part of this procedure leg in the instrument approach procedure
   * @param aIAPFixRole instrument approach point fix role related to this leg.
   */
  public void setIAPFixRole( TLcdProcedureLegIAPFixRole aIAPFixRole );
}
