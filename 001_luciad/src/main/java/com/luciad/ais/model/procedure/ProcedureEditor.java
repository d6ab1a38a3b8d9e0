package com.luciad.ais.model.procedure;

import com.luciad.shape.D;

/**
 * <p>An editable procedure that has a reference point.</p>
 */
public interface ProcedureEditor extends MutableProcedure, ReferencedProcedure {

  /**
   * Sets a new reference point.
   *
   * @param aReferencePoint The new reference point.
   */
  public void setReferencePoint(D aReferencePoint);
}
