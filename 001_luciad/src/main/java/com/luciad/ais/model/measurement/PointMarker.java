package com.luciad.ais.model.measurement;

import com.luciad.ais.model.altitude.AltitudeConstants;

/**
 * Marker interface for measurement data objects.
 */
public interface PointMarker extends AltitudeConstants {

}
