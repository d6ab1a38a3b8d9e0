package com.luciad.ais.model.data;

import com.luciad.datamodel.ILcdDataObject;

/**
 * Marker interface for all AIS-specific data.
 */
public interface AisDataObject extends ILcdDataObject {
}
