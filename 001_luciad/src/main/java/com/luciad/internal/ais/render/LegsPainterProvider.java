package com.luciad.internal.ais.render;

import com.luciad.ais.model.procedure.B;
import com.luciad.ogc.b.a.f;

import java.util.Collection;

class LegsPainterProvider implements f {
  final PainterFactory factory;

  LegsPainterProvider(PainterFactory factory) {
    this.factory = factory;
  }

  /**
   * The object must be a B; anything else throws ClassCastException here.
   */
  public Object E(Object object) {
    return ProcedureLegAnchorCollector.collectAnchor((B) object);
  }

  public Class li() {
    return Collection.class;
  }
}
