package com.luciad.ais.model.procedure;

import com.luciad.ais.model.aerodrome.AerodromeObject;
import com.luciad.ais.model.codes.ProcedureClass;

/**
 * <p>Implementations of MutableProcedure define a procedure in more
 * detail for the purposes of editing than Procedure does.</p>
 *
 * @see ProcedureEditor
 */

public interface MutableProcedure extends Procedure {

  /**
   * Sets the designator, such as "WAKAB FOUR".
   *
   * @param aDesignator The new procedure designator.
   */
  public void setDesignator(String aDesignator);

  /**
   * Sets the type of the procedure.
   *
   * @param aProcedureType The new type.
   */
  public void setProcedureType(ProcedureClass aProcedureType);

  /**
   * Sets the airport associated with the procedure.
   *
   * @param aAirport The new aerodrome object.
   */
  public void setAirport(AerodromeObject aAirport);

  /**
   * Adds a leg to the procedure.
   *
   * @param aLeg The new procedure leg.
   */
  public void addLeg(ProcedureLeg aLeg);

  /**
   * Removes the given procedure leg from the procedure.
   *
   * @param aLeg The procedure leg to remove.
   */
  public boolean removeLeg(ProcedureLeg aLeg);
  
  /**
   * Inserts a procedure leg to given position.
   * 
   * @param aLeg     The new procedure leg.
   * @param aAtIndex The index where the given leg should be placed.
   */
  public void insertLeg(ProcedureLeg aLeg, int aAtIndex);
}
