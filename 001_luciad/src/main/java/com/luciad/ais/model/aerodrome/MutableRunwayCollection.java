package com.luciad.ais.model.aerodrome;

import com.luciad.shape.editable.EditableShapeList;

/**
 * This interface represents a mutable {@link RunwayCollection}.
 */
public interface MutableRunwayCollection extends RunwayCollection, EditableShapeList {

  /**
   * Changes a <code>RunwayDataObject</code> at a certain index.
   *
   * @param aIndex            the index of the runway to change.
   * @param aRunwayDataObject the new <code>RunwayDataObject</code> at the given position.
   */
  public void setRunway(int aIndex, RunwayDataObject aRunwayDataObject);

  /**
   * Changes the width of the runway surfaces.
   *
   * @param aWidth is the new width of the runway.
   * @see com.luciad.ais.model.aerodrome.RunwayCollection#getWidth()
   */
  public void setWidth(double aWidth);
}
