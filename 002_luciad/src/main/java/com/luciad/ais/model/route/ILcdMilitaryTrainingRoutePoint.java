package com.luciad.ais.model.route;

/**
 * Describes a military training route point.
 */
public interface ILcdMilitaryTrainingRoutePoint extends ILcdRoutePoint {

}
