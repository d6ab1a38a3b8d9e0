package com.luciad.ais.model.procedure;

import com.luciad.ais.model.aerodrome.ILcdAerodrome;
import com.luciad.ais.model.procedure.type.TLcdProcedureType;
import com.luciad.datamodel.ILcdDataObject;

/**
 * Main interface for flight routings procedure definition.
 * It is a procedure when the sequence list of legs only
 * contains non-RTE types or interception type. Note that the designator is not unique.
 */
public interface ILcdProcedure extends ILcdDataObject {

  /**
   * Returns the designator for this procedure.
   * @return the designator for this procedure.
   */
  public String getDesignator();

  /**
   * Returns the type for this procedure.
   * @return the type for this procedure.
   * @see TLcdProcedureType
   */
  public TLcdProcedureType getType();

  /**
   * Returns the aerodrome that this procedure belongs to.
   * @return the aerodrome that this procedure belongs to.
   */
  public ILcdAerodrome getAerodrome();

  /**
   * Returns the total number of legs in this procedure.
   * @return the total number of legs in this procedure.
   */
  public int getLegCount();

  /**
   * Returns the procedure leg at the given index.
   * @param aIndex the index of a procedure leg in this procedure.
   * @return the procedure leg at the given index.
   * @throws IndexOutOfBoundsException if the specified index is negative
   * or greater than the total number of legs in the procedure, -1.
   */
  public ILcdProcedureLeg getLeg( int aIndex ) throws IndexOutOfBoundsException;

  /**
   * Returns a copy of this object that is guaranteed to have editable properties.
   * The default implementation is a data object that is an instance of ILcdEditableProcedure.
   * <p>
   * This can either be a pure copy or a step towards making this object editable.
   * When cloning, no modification of this object is allowed any more
   * @return a clone of this object which is guaranteed to have editable properties.
   */
  public ILcdEditableProcedure cloneAsEditableProcedure();
}
