package com.luciad.ais.model.route;

/**
 * Describes the properties for the data type {@link ILcdMilitaryTrainingRouteSegment}
 */
public interface ILcdMilitaryTrainingRouteSegmentFeature extends ILcdRouteSegmentFeature {

}
