package com.luciad.internal.ais.render;

import com.luciad.ais.model.aerodrome.H;
import com.luciad.internal.aviation.style.paint.LabelShapeFactory;
import com.luciad.ogc.b.a.f;

class ModelReferenceSourceProvider implements f {

  final RunwayBufferAwareProvider owner;

  ModelReferenceSourceProvider(RunwayBufferAwareProvider owner) {
    this.owner = owner;
  }

  public Object E(Object aSourceObject) {
    // The source object must be an H, or the cast throws ClassCastException. The shape uses the
    // owner's model reference.
    return LabelShapeFactory.createShape((H) aSourceObject, owner.modelReference);
  }

  public Class li() {
    return com.luciad.shape.B.class;
  }
}
