package com.luciad.internal.ais.view.lightspeed;

import com.luciad.shape.ILcdShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses choose one point per segment. retrieveProperty returns them in segment index order, or an empty list
 * for zero segments.
 */
abstract class PointListFactory implements com.luciad.ogc.filter.evaluator.ILcdPropertyRetriever {

  protected abstract com.luciad.shape.ILcdPoint selectPoint(com.luciad.ais.model.route.ILcdRouteSegment aSegment);

  /**
   * Creates a list of 3D points, one for each segment of the given domain object.
   *
   * @param aSource the given domain object.
   * @return  the list of points for the given domain object.
   */
  @Override
  public Object retrieveProperty(Object aSource) {
    // A source that is not an ILcdRoute throws ClassCastException.
    com.luciad.ais.model.route.ILcdRoute aData = (com.luciad.ais.model.route.ILcdRoute) aSource;
    List<com.luciad.shape.shape3D.ILcd3DEditablePoint> list = new ArrayList<com.luciad.shape.shape3D.ILcd3DEditablePoint>();
    for (int i = 0; i < aData.getSegmentCount(); i++) {
      com.luciad.ais.model.route.ILcdRouteSegment segment = aData.getSegment(i);
      com.luciad.shape.shape3D.ILcd3DEditablePoint point = selectPoint(segment).cloneAs3DEditablePoint();
      // The point keeps its own Z: route segments carry no minimum altitude here.
      list.add(point);
    }
    return list;
  }

  /**
   * Returns <code>ILcdShape.class</code>.
   */
  @Override
  public Class getPropertyClass() {
    return ILcdShape.class;
  }
}
