package com.luciad.ais.model.aerodrome;

/**
 * The <code>ILcdArrestingGearFeature</code> interface is a placeholder
 * interface for arresting gear dataset properties and its features.
 */
public interface ILcdArrestingGearFeature {
}
