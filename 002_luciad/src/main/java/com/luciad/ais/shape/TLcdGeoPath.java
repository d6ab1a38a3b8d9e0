package com.luciad.ais.shape;

import java.util.Vector;

/**
 * Default implementation of {@code ILcdEditableGeoPath}.
 */
public class TLcdGeoPath implements ILcdEditableGeoPath {

  /**
   * Holds the legs in path order; duplicates and null are accepted.
   */
  private Vector legs = new Vector();

  /**
   * Returns the number of legs in this shape.
   *
   * @return The number of legs in this shape.
   */
  public int getLegCount() {
    return legs.size();
  }

  /**
   * Returns the leg at location <code>aIndex</code>.
   *
   * @param aIndex The index of the requested leg.
   * @return The requested leg.
   */
  public ILcdGeoPathLeg getLeg(int aIndex) {
    return (ILcdGeoPathLeg) legs.get(aIndex);
  }

  /**
   * Appends the given leg to the end of the list of legs of this path.
   *
   * @param aLeg The leg to be appended to the end of the list
   */
  public void addLeg(ILcdGeoPathLeg aLeg) {
    legs.add(aLeg);
  }

  /**
   * Removes the first occurrence of the <code>aLeg</code> in the list of legs.
   *
   * @param aLeg The leg to be removed.
   * @return true iff this path contained the specified <code>aLeg</code>
   */
  public boolean removeLeg(ILcdGeoPathLeg aLeg) {
    // Matches with equals, so an equal but distinct leg is removed too.
    return legs.remove(aLeg);
  }

  /**
   * Insert an <code>ILcdGeoPathLeg</code> at a given position.
   *
   * @param aLeg  the <code>ILcdGeoPathLeg</code> to insert.
   * @param anIndex the position where the leg has to be inserted.
   */
  public void insertLegAt(ILcdGeoPathLeg aLeg, int anIndex) {
    // Valid indices run from 0 to getLegCount(); inserting at getLegCount() appends.
    legs.insertElementAt(aLeg, anIndex);
  }

  /**
   * Remove the leg at the position <code>anIndex</code> of the list of legs.
   *
   * @param anIndex the position where the leg has to be removed from the geoPath.
   */
  public void removeLegAt(int anIndex) {
    legs.remove(anIndex);
  }

  /**
   * Makes a complete copy of the legs in the path as well.
   */
  protected Object clone() throws CloneNotSupportedException {
    final TLcdGeoPath clone = (TLcdGeoPath) super.clone();
    // Cloning then emptying the Vector yields an empty list for the copy; refilling it with leg
    // clones, in order, means no leg is shared with this path.
    clone.legs = (Vector) legs.clone();
    clone.legs.removeAllElements();
    for (int i = 0, length = getLegCount(); i < length; i++) {
      clone.addLeg((ILcdGeoPathLeg) getLeg(i).clone());
    }

    return clone;
  }
}
