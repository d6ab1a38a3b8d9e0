package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.datamodel.ILcdDataObject;

/**
 * This interface represents how an airspace is related to another airspace.
 * <p/>
 * <ul> <li> It holds information about the order in which a set of airspace associations can be traversed
 * <li> It describes the vertical and/or horizontal position of an airspace
 * <li> It holds information about positioning one airspace in relation to another
 * <li> It holds information about clearance requirements between a set of airspaces
 * <li> It holds information about altitude subidivision of airspaces
 * </ul>
 */
public interface ILcdAirspaceAssociation extends ILcdDataObject, Cloneable {

  /**
   * Returns the corresponding airspace.
   *
   * @return the corresponding airspace.
   */
  ILcdGenericAirspace getAirspace();

  /**
   * Returns the association type between the corresponding airspace and the other airspace(s).
   *
   * @return the association type.
   */
  TLcdAirspaceAssociationType getAssociationType();

  /**
   * Returns the sequence number of the association.
   * When a set of airspace associations, forming a complex airspace, it can be traversed by following the sequence number.
   *
   * @return the sequence number.
   */
  int getSequenceNumber();

  /**
   * Clones this instance.
   *
   * @return the clone of this instance.
   */
  Object clone();
}
