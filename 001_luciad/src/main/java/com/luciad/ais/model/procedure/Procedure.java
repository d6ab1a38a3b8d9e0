package com.luciad.ais.model.procedure;

import com.luciad.ais.model.aerodrome.AerodromeObject;
import com.luciad.ais.model.codes.ProcedureClass;
import com.luciad.datamodel.ILcdDataObject;

/**
 * A flight procedure.
 *
 * @see ProcedureLeg
 */

public interface Procedure extends ILcdDataObject{

  /**
   * Returns the designator, such as "WAKAB FOUR".
   *
   * @return the designator, such as "WAKAB FOUR"
   */
  public String getDesignator();

  /**
   * Returns the type of the procedure.
   *
   * @return The type.
   */
  public ProcedureClass getProcedureType();

  /**
   * Returns the airport associated with the procedure.
   *
   * @return The aerodromeObject.
   */
  public AerodromeObject getAirport();

  /**
   * Returns the number of legs in the procedure.
   *
   * @return The number of legs.
   */
  public int getLegCount();

  /**
   * Returns the specified leg. The leg at 'aID' 0 is the first leg, and the leg at ID
   * getLegCount() - 1 is the last leg.
   *
   * @param aID The index of the leg.
   * @return the specified leg.
   * @throws IndexOutOfBoundsException
   */
  public ProcedureLeg getLeg(int aID) throws IndexOutOfBoundsException;

  /**
   * Returns the editable procedure or this procedure if it is already editable.
   *
   * @return the editable procedure
   */
  public MutableProcedure getEditable();
}
