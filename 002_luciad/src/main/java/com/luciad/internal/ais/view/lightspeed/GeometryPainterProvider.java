package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.procedure.TLcdProcedureTrajectory;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;
import com.luciad.ogc.filter.model.TLcdOGCXPath;

import java.util.Collection;

class GeometryPainterProvider implements ILcdPropertyRetriever {
  final TLcdOGCXPath geometry;
  final ProcedurePropertyRetrieverProvider factory;

  GeometryPainterProvider(ProcedurePropertyRetrieverProvider factory, TLcdOGCXPath geometry) {
    this.factory = factory;
    this.geometry = geometry;
  }

  public Object retrieveProperty(Object object) {
    // The object must be a TLcdProcedureTrajectory. The collector receives the property's string
    // form as its filter, not the property itself.
    return FilteredGeometryCollector.collectGeometries((TLcdProcedureTrajectory) object, this.geometry.toString());
  }

  public Class getPropertyClass() {
    return Collection.class;
  }
}
