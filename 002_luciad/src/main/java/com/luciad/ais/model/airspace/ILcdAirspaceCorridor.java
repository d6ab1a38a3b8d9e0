package com.luciad.ais.model.airspace;

import com.luciad.ais.shape.ILcdGeoPath;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdShape;

/**
 * This class represents the "Type B" corridor airspaces.
 * <br>
 * Basically, an ILcdGeoPath with a buffer around it. This buffer
 * is defined as having a certain width that the corridor extends
 * left and right of the ILcdGeoPath, resulting in the whole corridor
 * having <i>2 * width</i>.
 * <br>
 * It is required that the buffer <i>can</i> be used to determine if a
 * point is inside the corridor. The <i>ILcdGeoBuffer</i> interface
 * will provide this functionality.
 * <br>
 * The corridor is also an <i>ILcdPointList</i>, which means that a
 * <i>ILcdPolygon</i> can be implemented for ease of use.
 * <br>
 * When using an <i>ILcdEditableGeoPath</i> to determine the corridor
 * points, we make the following assumption:
 * <br>
 * <ul>
 * <li/>The point sequence begins at turning point C, which is the next turning point of the first segment.
 * <li/> The point sequence ends with turning point F, which is the previous turning point of the last segment.
 * <li/> All points of the ILcdPointList are turning points.
 * <li/> The contour is complete when the last turning point connects back to the first point.
 * </ul>
 */
public interface ILcdAirspaceCorridor extends ILcdGenericAirspace, ILcdGeoPath, ILcdGeoBuffer, ILcdPointList {

  /**
   * Get the corresponding segment to the given segment number
   *
   * @param aSegmentNumber the segment number
   * @return The segment
   */
  ILcdAirspaceSegment getSegmentBySegmentNumber(int aSegmentNumber);

  /**
   * Get the segment on index <i>anIndex</i>
   *
   * @param anIndex the index
   * @return The segment
   */
  ILcdAirspaceSegment getSegment(int anIndex);

  /**
   * Segment count
   *
   * @return the number of segments
   */
  int getSegmentCount();

  /**
   * Returns the buffer width. This value can be related to the
   * start and end cap style. If the end cap style is flat,
   * the extended buffer is included in the width, resulting in
   * the whole corridor now having a minimum <i>width * 2 + buffer</i>.
   *
   * @return the buffer width.
   */
  public double getWidth();

  /**
   * Returns the end cap style is used when creating the contour.
   * The end cap style can be flat or rounded.
   *
   * @return the end cap style
   */
  public int getEndCapStyle();

  /**
   * Returns the join style applied when creating the contour.
   * The join style can be mitred, beveled or rounded.
   * @return the join style
   */
  public int getJoinStyle();

  /**
   * Returns a polygon which represents the contour of the corridor.
   * This polygon is also a point list of the corridor and will contain
   * all point of importance (turning points, connecting turning point...)
   * to represent the shape of the corridor.
   * For a definition of those points, check AIXM.
   * @return the polygon representing this corridor.
   */
  public ILcdComplexPolygon getContour();

  /**
   * Returns the geo path that determines the shape of the corridor sans buffer.
   * Or in other words, the ILcdGeoPath that forms the contour together with the buffer width, start cap style and end cap style.
   * @return the ILcdGeoPath that forms the contour.
   */
  public ILcdShape getBaseShape();

  /**
   * Size of the point-list view. Valid indices for getPoint run from 0 to this count minus one.
   */
  int getPointCount();

  /**
   * Points come in contour order: the first is turning point C, the last is turning point F, and
   * the contour closes from the last back to the first.
   */
  ILcdPoint getPoint(int anIndex);
}
