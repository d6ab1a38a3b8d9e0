package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.aerodrome.ILcdRunway;
import com.luciad.internal.ais.symbology.icao.RunwayGeoBufferFactory;
import com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever;

class ModelReferenceSourceProvider implements ILcdPropertyRetriever {

  final RunwayPropertyRetrieverProvider owner;

  ModelReferenceSourceProvider(RunwayPropertyRetrieverProvider owner) {
    this.owner = owner;
  }

  public Object retrieveProperty(Object aSourceObject) {
    // The source object must be an ILcdRunway, or the cast throws ClassCastException. The shape
    // uses the owner's model reference.
    return RunwayGeoBufferFactory.createRunwayBuffer((ILcdRunway) aSourceObject, owner.modelReference);
  }

  public Class getPropertyClass() {
    return com.luciad.shape.ILcdGeoBuffer.class;
  }
}
