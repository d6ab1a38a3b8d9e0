package com.luciad.ais.model.aerodrome;

/**
 * The <code>ILcdRunwayClinePointFeature</code> interface is a place holder
 * interface for runway centre line point dataset properties and its features.
 */
public interface ILcdRunwayClinePointFeature {
}
