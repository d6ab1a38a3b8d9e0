// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

import com.luciad.view.lightspeed.style.styler.ILspStyler;

/**
 * A layer that paints its objects with stylers and whose objects can be selected.
 */
public interface ILspInteractivePaintableLayer extends ILspLayer {

  /**
   * Returns whether the objects of this layer can be selected.
   */
  boolean isSelectable();

  /**
   * Sets whether the objects of this layer can be selected.
   */
  void setSelectable(boolean aSelectable);

  /**
   * Returns whether the given representation (bodies or labels) is painted.
   */
  boolean isVisible(TLspPaintRepresentationState aPaintRepresentationState);

  /**
   * Sets whether the given representation (bodies or labels) is painted.
   */
  void setVisible(TLspPaintRepresentationState aPaintRepresentationState, boolean aVisible);

  /**
   * Returns the styler of the object bodies in the given paint state, or null.
   */
  ILspStyler getBodyStyler(TLspPaintState aPaintState);

  /**
   * Returns the styler of the object labels in the given paint state, or null.
   */
  ILspStyler getLabelStyler(TLspPaintState aPaintState);
}
