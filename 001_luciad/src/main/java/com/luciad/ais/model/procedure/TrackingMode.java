package com.luciad.ais.model.procedure;

/**
 * Specifies how a procedure track is followed: along the minimal distance or along the current course.
 */
public enum TrackingMode {
  /**
   * Declaration order fixes ordinal(), so reordering changes any value derived from it.
   */
  MINIMAL_DISTANCE,
  FOLLOW_COURSE;
}
