/*
 * Point list that creates its 2D points as LonLatPoint instances and keeps a reference to the
 * GeodesicLegShape that owns it.
 */
package com.luciad.ais.route;

import com.luciad.internal.geoborder.PointList;
import com.luciad.shape.shape2D.EditablePoint2D;
import com.luciad.shape.shape2D.LonLatPoint;

class EditablePointFactory extends PointList {
  final GeodesicLegShape owner;

  EditablePointFactory(GeodesicLegShape geodesicLegShape) {
    owner = geodesicLegShape;
  }

  @Override
  protected EditablePoint2D create2DEditablePoint(double anX, double aY) {
    return new LonLatPoint(anX, aY);
  }
}
