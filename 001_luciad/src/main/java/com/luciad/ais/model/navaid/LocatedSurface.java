package com.luciad.ais.model.navaid;

/**
 * A {@link ShapedObject} that is also a {@link com.luciad.shape.b.x}.
 */
public interface LocatedSurface extends ShapedObject, com.luciad.shape.b.x {
}
