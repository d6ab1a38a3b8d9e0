package com.luciad.internal.ais.view.lightspeed;

/**
 * Uses the begin point of each segment.
 */
class BeginPointFactory extends PointListFactory {

  final SegmentEndpointFactory owner;

  BeginPointFactory(SegmentEndpointFactory aOwner) {
    owner = aOwner;
  }

  /**
   * Picks getBeginPoint() for each segment.
   */
  @Override
  protected com.luciad.shape.ILcdPoint selectPoint(com.luciad.ais.model.route.ILcdRouteSegment aSegment) {
    return aSegment.getBeginPoint();
  }
}
