package com.luciad.ais.model.route;

/**
 * Describes the features for the data type {@link ILcdATSRoute}
 */
public interface ILcdATSRouteFeature extends ILcdRouteFeature {

  /**
   * The identifier by which the route can be identified.
   */
  String IDENTIFIER = "Identifier";
}
