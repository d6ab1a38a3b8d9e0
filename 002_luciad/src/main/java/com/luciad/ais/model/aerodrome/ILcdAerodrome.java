package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * The interface representing an aerodrome.
 */
public interface ILcdAerodrome extends ILcdDataObject, ILcdPoint {

  /**
   * Returns the number of collocated aerodromes.
   * @return the number of collocated aerodromes
   */
  int getCollocatedAerodromesCount();

  /**
   * Returns the collocated aerodrome with the given index.
   * @param aIndex The index of the collocated aerodrome to return.
   * @return A collocated aerodrome.
   */
  ILcdAerodrome getCollocatedAerodrome(int aIndex);

  /**
   * Returns the type of the represented aerodrome.
   * @return the aerodrome type placeholder
   */
  TLcdAerodromeType getAerodromeType();

}
