package com.luciad.ais.model.navaid;

/**
 * A {@link LocatedDataObject} that is also a {@link com.luciad.shape.b.x}.
 */
public interface Positioned extends LocatedDataObject, com.luciad.shape.b.x {
}
