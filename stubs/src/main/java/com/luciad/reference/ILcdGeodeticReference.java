// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.reference;

/**
 * A geo reference whose model coordinates are longitude, latitude (degrees) and height (metres).
 */
public interface ILcdGeodeticReference extends ILcdGeoReference {
}
