package com.luciad.ais.model.parachutejumparea;

import com.luciad.ais.shape.ILcdGeoPath;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolygon;

/**
 * This interface represents an Parachute Jump Area object.
 */
public interface ILcdParachuteJumpArea extends ILcdGeoPath, ILcdDataObject, ILcdPolygon {

  /**
   * Returns a Parachute Jump Area segment.
   * This is a {@link ILcdParachuteJumpAreaSegment} identified by a segment number, which is contained by this ILcdParachuteJumpArea.
   *
   * @param aSegmentNumber the identifier of the segment to look for.
   * @return a ILcdParachuteJumpAreaSegment.
   */
  public ILcdParachuteJumpAreaSegment getSegment(int aSegmentNumber);
}
