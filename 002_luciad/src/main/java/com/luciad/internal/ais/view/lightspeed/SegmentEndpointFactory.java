package com.luciad.internal.ais.view.lightspeed;

/**
 * Provides point factories for the begin and end points of segments, delegating all other paths.
 */
public class SegmentEndpointFactory implements com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider {

  private final com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider delegate;
  /**
   * Created once and handed out for every matching path.
   */
  private final com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever beginPointFactory = new BeginPointFactory(this);
  private final com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever endPointFactory = new EndPointFactory(this);

  /**
   * Creates a provider for the begin and end points of segments.
   *
   * @param aDelegate the provider for all other paths.
   */
  public SegmentEndpointFactory(com.luciad.ogc.filter.evaluator.ILcdPropertyRetrieverProvider aDelegate) {
    delegate = aDelegate;
  }

  @Override
  public com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever getPropertyRetriever(com.luciad.ogc.filter.model.TLcdOGCXPath aPath) {
    // Matched by substring of the path's string form. BeginPoint is checked first; all other paths
    // go to the delegate.
    if (aPath.toString().contains("Segments/BeginPoint")) {
      return beginPointFactory;
    } else if (aPath.toString().contains("Segments/EndPoint")) {
      return endPointFactory;
    } else {
      return delegate.getPropertyRetriever(aPath);
    }
  }
}
