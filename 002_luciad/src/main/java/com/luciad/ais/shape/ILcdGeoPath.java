package com.luciad.ais.shape;

/**
 * Interface for geographical path objects.  A path is internally represented
 * by a consecutive series of legs.  Each leg has a geo reference means which defines
 * the geographical representation of the leg.  Each leg has to have a next connecting
 * leg, except for the last leg.
 * 
 * @see ILcdGeoPathLeg
 */
public interface ILcdGeoPath{

  /**
   * Returns the number of legs that this geographical path points has.
   *
   * @return the number of legs that this geographical path points has.
   */
  public int getLegCount();
   
  /**
   * Returns the leg at the given index.  Returns the first leg when index is zero, ... Returns
   * the last leg when index is (size-1). Thus, for each index &le; size-1, the index can be denoted
   * as 'a valid index'.
   * Please see {@link #getLegCount getLegCount()} for the definition of the 'size'.
   *
   * @param aIndex the index of the leg that needs to be retrieved.
   *
   * @return the rendering geo reference of the leg at the given index.
   * @see ILcdGeoPathLeg
   */
  public ILcdGeoPathLeg getLeg (int aIndex);
}
