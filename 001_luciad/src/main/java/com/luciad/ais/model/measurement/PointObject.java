package com.luciad.ais.model.measurement;

import com.luciad.shape.b.z;

/**
 * A data object with an editable shape.
 */
public interface PointObject extends PointDataObject, z {
}
