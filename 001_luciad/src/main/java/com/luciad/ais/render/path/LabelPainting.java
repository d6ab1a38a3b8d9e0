package com.luciad.ais.render.path;

/**
 * Marker interface for label painters.
 */
interface LabelPainting {
}
