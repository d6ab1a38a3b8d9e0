package com.luciad.internal.ais.render;

import com.luciad.model.ILcdModelReference;
import com.luciad.ogc.b.a.f;
import com.luciad.ogc.b.a.g;
import com.luciad.ogc.b.b.A;

public class RunwayBufferAwareProvider implements g {

  private final g delegate;
  final ILcdModelReference modelReference;

  /**
   * This is built once for each instance. It reads modelReference when it is called, not when it
   * is created, so it is fine that the constructor assigns that field after this line.
   */
  private final f runwayBufferProvider = new ModelReferenceSourceProvider(this);

  public RunwayBufferAwareProvider(g aDelegate, ILcdModelReference aModelReference) {
    this.delegate = aDelegate;
    this.modelReference = aModelReference;
  }

  @Override
  public f a(A aSourceGeometryType) {
    // The type is matched on its string form. Every other type goes to the delegate unchanged.
    return aSourceGeometryType.toString().contains("GeometryRunwayBuffer") ?
        runwayBufferProvider :
        delegate.a(aSourceGeometryType);
  }

}
