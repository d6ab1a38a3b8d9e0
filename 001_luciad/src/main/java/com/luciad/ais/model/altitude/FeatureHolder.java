package com.luciad.ais.model.altitude;

/**
 * Empty marker interface.
 *
 */
interface FeatureHolder {
}
