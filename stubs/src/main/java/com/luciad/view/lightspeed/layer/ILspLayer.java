// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

/**
 * A layer of a view: a model shown under a label.
 */
public interface ILspLayer {

  /**
   * How the contents of a layer are expected to change, which tells the view how to paint it.
   */
  enum LayerType {
  }

  /**
   * Returns the label of this layer.
   */
  String getLabel();
}
