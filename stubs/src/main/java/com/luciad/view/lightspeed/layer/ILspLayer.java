// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

import com.luciad.gui.ILcdIcon;
import com.luciad.model.ILcdModel;

/**
 * A layer of a view: a model shown under a label and icon.
 */
public interface ILspLayer {

  /**
   * How the contents of a layer are expected to change, which tells the view how to paint it.
   */
  enum LayerType {
    BACKGROUND, INTERACTIVE, EDITABLE
  }

  /**
   * Returns the model shown by this layer.
   */
  ILcdModel getModel();

  /**
   * Returns the label of this layer.
   */
  String getLabel();

  /**
   * Returns the icon of this layer.
   */
  ILcdIcon getIcon();

  /**
   * Returns the type of this layer.
   */
  LayerType getLayerType();
}
