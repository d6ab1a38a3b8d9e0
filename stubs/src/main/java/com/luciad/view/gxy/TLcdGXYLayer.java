// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.model.ILcdModel;

/**
 * A layer of a 2D view: the model whose objects it shows.
 */
public class TLcdGXYLayer {

  private final ILcdModel fModel;

  /**
   * Creates a layer showing the given model.
   */
  public TLcdGXYLayer(ILcdModel aModel) {
    fModel = aModel;
  }

  /**
   * Returns the model this layer shows.
   */
  public ILcdModel getModel() {
    return fModel;
  }
}
