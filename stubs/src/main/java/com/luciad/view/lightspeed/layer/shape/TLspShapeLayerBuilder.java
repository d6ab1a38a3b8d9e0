// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer.shape;

import com.luciad.gui.ILcdIcon;
import com.luciad.model.ILcdModel;
import com.luciad.util.ILcdDynamicFilter;
import com.luciad.util.ILcdInterval;
import com.luciad.view.lightspeed.editor.ILspEditor;
import com.luciad.view.lightspeed.layer.ALspLayerBuilder;
import com.luciad.view.lightspeed.layer.ILspInteractivePaintableLayer;
import com.luciad.view.lightspeed.layer.ILspLayer;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.painter.label.TLspLabelPainter;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.EnumMap;
import java.util.Map;

/**
 * Builds a {@link TLspShapeLayer}: a layer that paints the shapes of its model's objects and
 * their labels with the stylers given per paint state.
 */
public class TLspShapeLayerBuilder extends ALspLayerBuilder {

  final Map<TLspPaintState, ILspStyler> fBodyStylers = new EnumMap<>(TLspPaintState.class);
  final Map<TLspPaintState, ILspStyler> fLabelStylers = new EnumMap<>(TLspPaintState.class);
  boolean fSelectable = true;
  boolean fSelectableSupported = true;
  boolean fEditableSupported;
  boolean fBodyEditable;
  boolean fLabelEditable;
  ILspEditor fBodyEditor;
  ILspEditor fLabelEditor;
  ILcdInterval fBodyScaleRange;
  ILcdInterval fLabelScaleRange;
  ILcdDynamicFilter fFilter;

  /**
   * Returns a new builder with default settings: selectable, not editable, no stylers.
   */
  public static TLspShapeLayerBuilder newBuilder() {
    return new TLspShapeLayerBuilder();
  }

  /**
   * Sets the styler of the object bodies in the given paint state.
   */
  public TLspShapeLayerBuilder bodyStyler(TLspPaintState aPaintState, ILspStyler aStyler) {
    fBodyStylers.put(aPaintState, aStyler);
    return this;
  }

  /**
   * Sets the styler of the object labels in the given paint state.
   */
  public TLspShapeLayerBuilder labelStyler(TLspPaintState aPaintState, ILspStyler aStyler) {
    fLabelStylers.put(aPaintState, aStyler);
    return this;
  }

  /**
   * Sets whether the layer starts selectable.
   */
  public TLspShapeLayerBuilder selectable(boolean aSelectable) {
    fSelectable = aSelectable;
    return this;
  }

  /**
   * Sets whether the layer supports selection at all.
   */
  public TLspShapeLayerBuilder selectableSupported(boolean aSelectableSupported) {
    fSelectableSupported = aSelectableSupported;
    return this;
  }

  /**
   * Sets whether the layer supports editing at all.
   */
  public TLspShapeLayerBuilder editableSupported(boolean aEditableSupported) {
    fEditableSupported = aEditableSupported;
    return this;
  }

  /**
   * Sets whether the object bodies start editable.
   */
  public TLspShapeLayerBuilder bodyEditable(boolean aEditable) {
    fBodyEditable = aEditable;
    return this;
  }

  /**
   * Sets whether the labels start editable.
   */
  public TLspShapeLayerBuilder labelEditable(boolean aEditable) {
    fLabelEditable = aEditable;
    return this;
  }

  /**
   * Sets the editor of the object bodies.
   */
  public TLspShapeLayerBuilder bodyEditor(ILspEditor aEditor) {
    fBodyEditor = aEditor;
    return this;
  }

  /**
   * Sets the editor of the labels.
   */
  public TLspShapeLayerBuilder labelEditor(ILspEditor aEditor) {
    fLabelEditor = aEditor;
    return this;
  }

  /**
   * Sets the scale range in which the object bodies are painted.
   */
  public TLspShapeLayerBuilder bodyScaleRange(ILcdInterval aScaleRange) {
    fBodyScaleRange = aScaleRange;
    return this;
  }

  /**
   * Sets the scale range in which the labels are painted.
   */
  public TLspShapeLayerBuilder labelScaleRange(ILcdInterval aScaleRange) {
    fLabelScaleRange = aScaleRange;
    return this;
  }

  /**
   * Sets the filter that decides which objects are painted.
   */
  public TLspShapeLayerBuilder filter(ILcdDynamicFilter aFilter) {
    fFilter = aFilter;
    return this;
  }

  @Override
  public TLspShapeLayerBuilder model(ILcdModel aModel) {
    super.model(aModel);
    return this;
  }

  @Override
  public TLspShapeLayerBuilder label(String aLabel) {
    super.label(aLabel);
    return this;
  }

  @Override
  public TLspShapeLayerBuilder icon(ILcdIcon aIcon) {
    super.icon(aIcon);
    return this;
  }

  @Override
  public TLspShapeLayerBuilder layerType(ILspLayer.LayerType aLayerType) {
    super.layerType(aLayerType);
    return this;
  }

  @Override
  public TLspShapeLayerBuilder labelPainter(TLspLabelPainter aLabelPainter) {
    super.labelPainter(aLabelPainter);
    return this;
  }

  /**
   * Builds a layer holding the settings made so far.
   */
  @Override
  public ILspInteractivePaintableLayer build() {
    return new TLspShapeLayer(this);
  }
}
