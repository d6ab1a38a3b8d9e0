package com.luciad.ais.model.bounds;

/**
 * Type definiton for routes.
 */
interface RouteTag {

}
