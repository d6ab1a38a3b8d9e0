package com.luciad.ais.model.route;

/**
 * Describes the properties for the data type {@link ILcdRouteSegment}
 */
public interface ILcdRouteSegmentFeature {

}
