package com.luciad.ais.model.data;

import com.luciad.shape.shape3d.EditablePoint3D;

/**
 * An AIS record that is also an editable 3D point.
 */
public interface AisEntity extends AisRecord, EditablePoint3D {
}
