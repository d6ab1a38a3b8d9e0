/*
 * Exposes a procedure trajectory's leg anchors, gathered by ProcedureLegAnchorCollector, as an OGC
 * filter property whose declared class is Collection.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;

import java.util.Collection;

class LegsPainterProvider implements ILcdPropertyRetriever {
  final ProcedurePropertyRetrieverProvider factory;

  LegsPainterProvider(ProcedurePropertyRetrieverProvider factory) {
    this.factory = factory;
  }

  /**
   * The object must be a TLcdProcedureTrajectory; anything else throws ClassCastException here.
   */
  public Object retrieveProperty(Object object) {
    return ProcedureLegAnchorCollector.collectAnchor((TLcdProcedureTrajectory) object);
  }

  /**
   * Reports Collection so filter evaluation expects the anchor collection that retrieveProperty
   * returns.
   */
  public Class getPropertyClass() {
    return Collection.class;
  }
}
