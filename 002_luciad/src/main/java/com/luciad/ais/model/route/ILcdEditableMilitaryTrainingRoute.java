package com.luciad.ais.model.route;

/**
 * Describes an editable military training route.
 */
public interface ILcdEditableMilitaryTrainingRoute extends ILcdEditableRoute, ILcdMilitaryTrainingRoute {

}
