package com.luciad.ais.model.polygon;

import com.luciad.shape.editable.EditablePoint;

/**
 * Interface for a refueling point with a sequence number in its refueling track.
 */
public interface SequencedRefuelingPoint extends RefuelingPoint, EditablePoint {

  /**
   * Sets the sequence number of the refueling point.
   *
   * @param index the sequence number to set
   */
  void setIndex(int index);
}
