package com.luciad.ais.render;

/**
 * Marker interface for painters.
 */
interface PainterMarker {
}
