// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

/**
 * The state in which objects are painted: here only as they are.
 */
public enum TLspPaintState {
  REGULAR
}
