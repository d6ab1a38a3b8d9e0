package com.luciad.ais.model.aerodrome;

/**
 * The <code>ILcdHelipadFeature</code> interface is a placeholder interface for helipad dataset
 * properties and its features.
 */
public interface ILcdHelipadFeature {
}
