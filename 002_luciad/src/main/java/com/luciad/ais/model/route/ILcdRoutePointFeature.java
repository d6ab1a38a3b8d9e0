package com.luciad.ais.model.route;

/**
 * Describes the features for the data type {@link ILcdRoutePoint}
 */
public interface ILcdRoutePointFeature {
}
