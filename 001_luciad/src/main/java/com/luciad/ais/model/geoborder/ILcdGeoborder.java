package com.luciad.ais.model.geoborder;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.I;

/**
 * Interface to serve as a marker identifying objects that implement {@link com.luciad.datamodel.ILcdDataObject ILcdDataObject }
 * and {@link com.luciad.shape.I I}.
 */
public interface ILcdGeoborder extends ILcdDataObject, I {}
