package com.luciad.ais.model.navaid;

/**
 * An ILS navaid consists out of a localizer, marker and a glide path, and may be
 * combined with a DME. Most of the params are derived from those parts. More
 * features can be added on that level, however.
 */
public interface ILcdILSFeature {

  /* All features are defined in the atomic elements localizer, glide path and marker.
   */
}
