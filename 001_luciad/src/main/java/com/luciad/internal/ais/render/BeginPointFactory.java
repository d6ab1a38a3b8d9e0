package com.luciad.internal.ais.render;

/**
 * Uses the begin point of each segment.
 */
class BeginPointFactory extends PointListFactory {

  final SegmentEndpointFactory owner;

  BeginPointFactory(SegmentEndpointFactory aOwner) {
    owner = aOwner;
  }

  /**
   * Picks cv() for each segment. PointListFactory supplies the Z value.
   */
  @Override
  protected com.luciad.shape.D selectPoint(com.luciad.ais.model.l.s aSegment) {
    return aSegment.cv();
  }
}
