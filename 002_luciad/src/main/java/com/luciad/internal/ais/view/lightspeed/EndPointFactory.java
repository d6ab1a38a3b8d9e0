package com.luciad.internal.ais.view.lightspeed;

/**
 * Uses the end point of each segment.
 */
class EndPointFactory extends PointListFactory {

  final SegmentEndpointFactory owner;

  EndPointFactory(SegmentEndpointFactory aOwner) {
    owner = aOwner;
  }

  /**
   * Picks getEndPoint() for each segment.
   */
  @Override
  protected com.luciad.shape.ILcdPoint selectPoint(com.luciad.ais.model.route.ILcdRouteSegment aSegment) {
    return aSegment.getEndPoint();
  }
}
