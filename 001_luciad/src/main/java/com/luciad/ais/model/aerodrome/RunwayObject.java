package com.luciad.ais.model.aerodrome;

import com.luciad.shape.editable.EditablePoint3D;

/**
 * A {@link SurfaceObject} that is also an editable 3D point.
 */
public interface RunwayObject extends SurfaceObject, EditablePoint3D {
}
