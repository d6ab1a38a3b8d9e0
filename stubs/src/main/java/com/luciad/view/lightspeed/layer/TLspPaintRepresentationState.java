// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

/**
 * A representation of the objects of a layer in the regular paint state: here only the labels.
 */
public enum TLspPaintRepresentationState {
  REGULAR_LABEL
}
