package com.luciad.internal.ais.render;

import com.luciad.ogc.b.a.f;
import com.luciad.ogc.b.a.g;
import com.luciad.ogc.b.b.A;

public class PainterFactory implements g {
  static final com.luciad.util.logging.a LOGGER = com.luciad.util.logging.c.getLogger(com.luciad.ais.e.b.a.class.getName());
  private final g delegate;
  private final f legsPainter;

  public PainterFactory(g delegate) {
    this.legsPainter = new LegsPainterProvider(this);
    this.delegate = delegate;
  }

  /**
   * Dispatch uses the property's string form. "Geometry" is tested first, so a name containing
   * both words gets a geometry provider. The legs provider is built once and shared.
   */
  @Override
  public f a(A property) {
    if (property.toString().contains("Geometry")) {
      return new GeometryPainterProvider(this, property);
    } else {
      return property.toString().contains("Legs") ? this.legsPainter : this.delegate.a(property);
    }
  }
}
