package com.luciad.ais.model.service;

import com.luciad.datamodel.ILcdDataObject;

/**
 * Represents an aeronautical service data object.
 *
 */
public interface ILcdService
    extends ILcdDataObject {
}
