package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * The interface for editing an aerodrome.
 */
public interface ILcdEditableAerodrome extends ILcdAerodrome, ILcd3DEditablePoint {

  /**
   * Sets the type of the aerodrome.
   * @param aAerodromeType The new type of the aerodromes.
   */
  void setAerodromeType(TLcdAerodromeType aAerodromeType);

  /**
   * Adds the given aerodrome to the list of collocated aerodrome.
   * @param aCollocatedAerodrome The new collocated aerodrome to add to the list.
   */
  void addCollocatedAerodrome(ILcdAerodrome aCollocatedAerodrome);

  /**
   * Removes the given aerodrome from the list of collocated aerodromes.
   * @param aCollocatedAerodrome The collocated aerodrome to remove from the list.
   */
  void removeCollocatedAerodrome(ILcdAerodrome aCollocatedAerodrome);
}
