package com.luciad.ais.model.procedure;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;

/**
 * A procedure that has a reference point.
 */

public interface ReferencedProcedure extends Procedure, ILcdDataObject {
  /**
   * The point the procedure is referenced to; ProcedureEditor can replace it.
   */
  public D getReferencePoint();
}
