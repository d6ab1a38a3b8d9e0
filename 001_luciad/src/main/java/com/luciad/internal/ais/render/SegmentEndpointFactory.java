package com.luciad.internal.ais.render;

/**
 * Provides point factories for the begin and end points of segments, delegating all other paths.
 */
public class SegmentEndpointFactory implements com.luciad.ogc.b.a.g {

  private final com.luciad.ogc.b.a.g delegate;
  /**
   * Created once and handed out for every matching path.
   */
  private final com.luciad.ogc.b.a.f beginPointFactory = new BeginPointFactory(this);
  private final com.luciad.ogc.b.a.f endPointFactory = new EndPointFactory(this);

  public SegmentEndpointFactory(com.luciad.ogc.b.a.g aDelegate) {
    delegate = aDelegate;
  }

  @Override
  public com.luciad.ogc.b.a.f a(com.luciad.ogc.b.b.A aPath) {
    // Matched by substring of the path's string form. BeginPoint is checked first; all other paths
    // go to the delegate.
    if (aPath.toString().contains("Segments/BeginPoint")) {
      return beginPointFactory;
    } else if (aPath.toString().contains("Segments/EndPoint")) {
      return endPointFactory;
    } else {
      return delegate.a(aPath);
    }
  }
}
