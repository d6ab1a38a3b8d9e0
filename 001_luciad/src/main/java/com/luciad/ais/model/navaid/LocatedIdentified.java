package com.luciad.ais.model.navaid;

/**
 * A {@link DataObjectShape} that is also a {@link com.luciad.shape.b.x}.
 */
public interface LocatedIdentified extends DataObjectShape, com.luciad.shape.b.x {
}
