// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer;

import com.luciad.gui.ILcdIcon;
import com.luciad.model.ILcdModel;
import com.luciad.view.lightspeed.painter.label.TLspLabelPainter;

/**
 * Base of the layer builders: keeps the settings every layer has (model, label, icon, label
 * painter) and leaves building the layer to the subclass. The layer type is not kept.
 */
public abstract class ALspLayerBuilder {

  private ILcdModel fModel;
  private String fLabel;
  private ILcdIcon fIcon;
  private TLspLabelPainter fLabelPainter;

  /**
   * Sets the model of the layer.
   */
  public ALspLayerBuilder model(ILcdModel aModel) {
    fModel = aModel;
    return this;
  }

  /**
   * Sets the label of the layer.
   */
  public ALspLayerBuilder label(String aLabel) {
    fLabel = aLabel;
    return this;
  }

  /**
   * Sets the icon of the layer.
   */
  public ALspLayerBuilder icon(ILcdIcon aIcon) {
    fIcon = aIcon;
    return this;
  }

  /**
   * Sets the type of the layer; not kept here.
   */
  public ALspLayerBuilder layerType(ILspLayer.LayerType aLayerType) {
    return this;
  }

  /**
   * Sets the painter of the labels of the layer.
   */
  public ALspLayerBuilder labelPainter(TLspLabelPainter aLabelPainter) {
    fLabelPainter = aLabelPainter;
    return this;
  }

  /**
   * Returns the model set so far, or null.
   */
  public ILcdModel getModel() {
    return fModel;
  }

  /**
   * Returns the label set so far, or null.
   */
  public String getLabel() {
    return fLabel;
  }

  /**
   * Returns the icon set so far, or null.
   */
  public ILcdIcon getIcon() {
    return fIcon;
  }

  /**
   * Returns the label painter set so far, or null.
   */
  public TLspLabelPainter getLabelPainter() {
    return fLabelPainter;
  }

  /**
   * Builds a layer from the settings made so far.
   */
  public abstract ILspInteractivePaintableLayer build();
}
