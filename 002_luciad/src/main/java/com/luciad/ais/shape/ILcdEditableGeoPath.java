package com.luciad.ais.shape;

/**
 * Interface for editable geographical path objects.
 * 
 * @see ILcdGeoPath
 */
public interface ILcdEditableGeoPath extends ILcdGeoPath {

  /**
   * Adds the given leg to the end of the path. By consecutively adding legs to an empty path,
   * you can generate a complete path.
   *
   * @param aLegGeoRef the leg geo reference to add to the path.
   * @see #insertLegAt(ILcdGeoPathLeg, int)
   * @see #removeLegAt(int)
   */
  public void addLeg  (ILcdGeoPathLeg aLegGeoRef);

  /**
   * Inserts the given leg to the path at the given position.
   *
   * @param aLegGeoRef the leg geo reference to insert to the path.
   * @param aIndex the index at which the leg is inserted.
   * @see #addLeg(ILcdGeoPathLeg)
   * @see #removeLegAt(int)
   */
  public void insertLegAt(ILcdGeoPathLeg aLegGeoRef, int aIndex);

  /**
   * Removes the leg with the given index from the path.
   *
   * @param aIndex the index of the leg to remove.
   * @see #addLeg(ILcdGeoPathLeg)
   * @see #insertLegAt(ILcdGeoPathLeg, int)
   */
  public void removeLegAt(int aIndex);
}
