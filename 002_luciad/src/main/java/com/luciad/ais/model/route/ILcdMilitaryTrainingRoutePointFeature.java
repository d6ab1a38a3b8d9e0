package com.luciad.ais.model.route;

/**
 * Describes the features for the data type {@link ILcdMilitaryTrainingRoutePoint}
 */
public interface ILcdMilitaryTrainingRoutePointFeature extends ILcdRoutePointFeature {

}
