package com.luciad.internal.ais.render;

public class ExtrudedAirspaceFactory implements com.luciad.ogc.b.a.g {

  final com.luciad.internal.a.a.e extruder;
  private final com.luciad.ogc.b.a.g fallbackFactory;
  private final com.luciad.ogc.b.a.f extrusionFactory = new ExtrudedShapeFactory(this);

  public ExtrudedAirspaceFactory(com.luciad.ogc.b.a.g aFallbackFactory) {
    super();
    fallbackFactory = aFallbackFactory;
    // Shared by ExtrudedShapeFactory through its owner field.
    extruder = new com.luciad.internal.a.a.e();
  }

  @Override
  public com.luciad.ogc.b.a.f a(com.luciad.ogc.b.b.A aPath) {
    // Matched by substring of the path's string form. The shared extrusionFactory serves every
    // match; other paths go to fallbackFactory.
    if (aPath.toString().contains("GeometryExtrudedAirspace")) {
      return extrusionFactory;
    } else {
      return fallbackFactory.a(aPath);
    }
  }
}
