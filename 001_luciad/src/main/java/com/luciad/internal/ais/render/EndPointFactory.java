package com.luciad.internal.ais.render;

/**
 * Uses the end point of each segment.
 */
class EndPointFactory extends PointListFactory {

  final SegmentEndpointFactory owner;

  EndPointFactory(SegmentEndpointFactory aOwner) {
    owner = aOwner;
  }

  /**
   * Picks getEndPoint() for each segment. PointListFactory supplies the Z value.
   */
  @Override
  protected com.luciad.shape.D selectPoint(com.luciad.ais.model.l.s aSegment) {
    return aSegment.getEndPoint();
  }
}
