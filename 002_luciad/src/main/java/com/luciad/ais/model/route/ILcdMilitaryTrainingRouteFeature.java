package com.luciad.ais.model.route;

/**
 * Describes the features for the data type {@link ILcdMilitaryTrainingRoute}
 */
public interface ILcdMilitaryTrainingRouteFeature extends ILcdRouteFeature {

}
