package com.luciad.internal.ais.render;

import com.luciad.ais.model.procedure.B;
import com.luciad.ogc.b.a.f;
import com.luciad.ogc.b.b.A;

import java.util.Collection;

class GeometryPainterProvider implements f {
  final A geometry;
  final PainterFactory factory;

  GeometryPainterProvider(PainterFactory factory, A geometry) {
    this.factory = factory;
    this.geometry = geometry;
  }

  public Object E(Object object) {
    // The object must be a B. The collector receives the property's string form as its filter, not
    // the property itself.
    return FilteredGeometryCollector.collectGeometries((B) object, this.geometry.toString());
  }

  public Class li() {
    return Collection.class;
  }
}
