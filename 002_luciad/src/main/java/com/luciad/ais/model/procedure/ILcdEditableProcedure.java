package com.luciad.ais.model.procedure;

import com.luciad.ais.model.aerodrome.ILcdAerodrome;
import com.luciad.ais.model.procedure.type.TLcdProcedureType;

/**
 * Procedure interface with an editable set of legs.
 */
public interface ILcdEditableProcedure extends ILcdProcedure {

  /**
   * Sets the designator for this procedure.
   * @param aDesignator the new designator for this procedure.
   */
  public void setDesignator( String aDesignator );

  /**
   * Sets the type of this procedure.
   * @param aType the new type for this procedure.
   * @see com.luciad.ais.model.procedure.type.TLcdProcedureType
   */
  public void setType( TLcdProcedureType aType );

  /**
   * Sets the aerodrome that this procedure belongs to.
   * @param aAerodrome the new aerodrome.
   */
  public void setAerodrome( ILcdAerodrome aAerodrome );

  /**
   * Adds a leg to this procedure.
   * @param aProcedureLeg the new leg to add.
   */
  public void addLeg( ILcdProcedureLeg aProcedureLeg );

  /**
   * Removes a given leg from this procedure.
   * @param aProcedureLeg the leg to remove.
   * @return true if the given leg was successfully removed from this procedure.
   */
  public boolean removeLeg( ILcdProcedureLeg aProcedureLeg );

  /**
   * Inserts a new leg at a given position in the leg sequence.
   * @param aProcedureLeg the leg to insert in the leg sequence.
   * @param aIndex the position to insert the new leg.
   */
  public void insertSegmentAt( ILcdProcedureLeg aProcedureLeg, int aIndex );

}
