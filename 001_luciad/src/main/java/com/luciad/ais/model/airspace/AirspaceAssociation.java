package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.CompositionType;
import com.luciad.datamodel.ILcdDataObject;

/**
 * An association between airspaces and sub-airspaces.
 * An association is modeled by a boundary and a composition operator.
 */
public interface AirspaceAssociation extends ILcdDataObject, Cloneable {

  /**
   * Return the boundary of this association.
   *
   * @return the boundary of this association
   */
  AirspaceGeometry getBorder();

  /**
   * Return this association composition operator.
   * <p/>
   * Possible values are defined with constants in <code>CompositionType</code>:
   * <ul>
   * <li>CompositionType.BASE: 	to be used by the first association only</li>
   * <li>CompositionType.SUBTRACTION: geometrically subtract this association from the resulting airspace</li>
   * <li>CompositionType.UNION: geometrically add this association to the resulting airspace</li>
   * <li>CompositionType.INTERSECTION: geometrically intersect this association with the resulting airspace</li>
   * </ul>
   *
   * @return the composition operator of the association
   */
  CompositionType getType();

  /**
   * Return the order number of this association.
   *
   * @return the order of the association
   */
  int getOrder();

  /**
   * Clones the current instance.
   *
   * @return A clone of the current instance.
   */
  @Override
  Object clone();
}
