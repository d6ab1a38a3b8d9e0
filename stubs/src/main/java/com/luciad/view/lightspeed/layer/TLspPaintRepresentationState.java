// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

/**
 * A representation of the objects of a layer (bodies or labels) in the regular paint state.
 */
public enum TLspPaintRepresentationState {
  REGULAR_BODY, REGULAR_LABEL
}
