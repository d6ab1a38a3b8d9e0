package com.luciad.ais.model.route;

/**
 * Describes the features for the data type {@link ILcdRoute}
 */
public interface ILcdRouteFeature {
}
