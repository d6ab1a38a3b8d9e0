package com.luciad.ais.model.route;

/**
 * Describes an Air Traffic Service (ATS) route.
 * The ILcdATSRoute class is subclass of the class ILcdRoute.
 */
public interface ILcdATSRoute extends ILcdRoute {

}
