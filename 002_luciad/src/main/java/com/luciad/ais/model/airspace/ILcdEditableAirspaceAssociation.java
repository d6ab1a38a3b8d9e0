package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;

/**
 * An editable airspace association.
 */
public interface ILcdEditableAirspaceAssociation extends ILcdAirspaceAssociation {

  /**
   * Sets the corresponding airspace.
   *
   * @param aAirspace an airspace.
   */
  public void setAirspace(ILcdGenericAirspace aAirspace);

  /**
   * Sets the airspace association type of the corresponding airspace and the other airspace(s).
   *
   * @param aAssociationType an airspace association type.
   */
  public void setAssociationType(TLcdAirspaceAssociationType aAssociationType);

  /**
   * Sets the sequence number.
   *
   * @param aSequenceNumber a sequence number.
   */
  public void setSequenceNumber(int aSequenceNumber);
}
