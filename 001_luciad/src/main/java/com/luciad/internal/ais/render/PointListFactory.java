package com.luciad.internal.ais.render;

import com.luciad.shape.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses choose one point per segment. E returns them in segment index order, or an empty list
 * for zero segments.
 */
abstract class PointListFactory implements com.luciad.ogc.b.a.f {

  protected abstract com.luciad.shape.D selectPoint(com.luciad.ais.model.l.s aSegment);

  /**
   * Creates a list of 3D points, one for each segment of the given domain object.
   *
   * @param aSource the given domain object.
   * @return  the list of points for the given domain object.
   */
  @Override
  public Object E(Object aSource) {
    // A source that is not an o throws ClassCastException.
    com.luciad.ais.model.l.o aData = (com.luciad.ais.model.l.o) aSource;
    List<com.luciad.shape.b.x> list = new ArrayList<com.luciad.shape.b.x>();
    for (int i = 0; i < aData.aq(); i++) {
      com.luciad.ais.model.l.s segment = aData.aj(i);
      com.luciad.shape.b.x point = selectPoint(segment).cloneAs3DEditablePoint();
      Double m = com.luciad.internal.a.b.a.a.d(segment);
      // When d() gives null, the point keeps its own Z. Otherwise only Z is replaced.
      if (m != null) {
        point.move3D(point.getX(), point.getY(), m.doubleValue());
      }
      list.add(point);
    }
    return list;
  }

  /**
   * Returns <code>L.class</code>.
   */
  @Override
  public Class li() {
    return L.class;
  }
}
