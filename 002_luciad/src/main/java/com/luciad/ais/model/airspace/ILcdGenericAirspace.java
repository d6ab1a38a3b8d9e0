package com.luciad.ais.model.airspace;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdShape;

/**
 * <p/>
 * This interface represents the root type for all airspace types.
 * Airspace types other than regular airspaces are possible, and
 * this interface makes it possible to express those. Examples
 * are airspace associations, which allow to combine a group of airspaces into one
 * single spaces (in the AIXM model this is done through
 * the AirspaceAggregation element).
 * <p/>
 * This interface extends the <code>ILcdDataObject</code> and
 * <code>ILcdShape</code> interfaces, because airspaces can for example
 * hold feature data (through <code>ILcdDataObject</code>), and
 * be geometrically represented in a XYZ-point world (through
 * <code>ILcdShape</code>).
 * <p/>
 * Unlike the AIXM model, this model holds all pieces of an airspace
 * together, and makes the airspace association functionality explicit
 * within the model.
 */
public interface ILcdGenericAirspace extends ILcdDataObject, ILcdShape {
}
