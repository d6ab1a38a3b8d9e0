package com.luciad.ais.model.route;

/**
 * Describes a military training route.
 * The ILcdMilitaryTrainingRoute class is subclass of the class ILcdRoute.
 */
public interface ILcdMilitaryTrainingRoute extends ILcdRoute {

}
