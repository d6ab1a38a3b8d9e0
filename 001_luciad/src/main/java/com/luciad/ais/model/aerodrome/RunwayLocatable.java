package com.luciad.ais.model.aerodrome;

import com.luciad.shape.editable.EditablePoint3D;

/**
 * A {@link ShapedDataObject} that is also an editable 3D point.
 */
public interface RunwayLocatable extends ShapedDataObject, EditablePoint3D {
}
