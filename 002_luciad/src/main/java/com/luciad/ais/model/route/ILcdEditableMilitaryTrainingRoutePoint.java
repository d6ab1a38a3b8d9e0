package com.luciad.ais.model.route;

/**
 * Describes an editable military training route point.
 */
public interface ILcdEditableMilitaryTrainingRoutePoint extends ILcdEditableRoutePoint, ILcdMilitaryTrainingRoutePoint {
}
