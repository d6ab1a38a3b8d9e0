/*
 * Source geometry types whose string form contains GeometryExtrudedAirspace get a new
 * ExtrudedAirspaceLimitsAdapter, and all other types are passed to the wrapped delegate.
 */
package com.luciad.internal.ais.render;

import com.luciad.ogc.b.a.f;
import com.luciad.ogc.b.a.g;
import com.luciad.ogc.b.b.A;

public abstract class ExtrudedAirspaceProviderBase implements g {

  private final g delegate;

  public ExtrudedAirspaceProviderBase(g aDelegate) {
    this.delegate = aDelegate;
  }

  @Override
  public f a(A aSourceGeometryType) {
    return aSourceGeometryType.toString().contains("GeometryExtrudedAirspace") ?
        new ExtrudedAirspaceLimitsAdapter(this) :
        delegate.a(aSourceGeometryType);
  }

}
