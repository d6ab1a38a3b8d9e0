/*
 * Joins AirwayPoint with EditablePoint in one interface without adding members.
 */
package com.luciad.ais.model.route;

import com.luciad.shape.editable.EditablePoint;

public interface PointItem extends AirwayPoint, EditablePoint {
}
