package com.luciad.ais.model.route;

/**
 * Describes an Air Traffic Service (ATS) route which is editable.
 */
public interface ILcdEditableATSRoute extends ILcdATSRoute, ILcdEditableRoute {

}
