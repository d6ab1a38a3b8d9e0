// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer.shape;

import com.luciad.util.ILcdDynamicFilter;
import com.luciad.util.ILcdInterval;
import com.luciad.view.lightspeed.editor.ILspEditor;
import com.luciad.view.lightspeed.layer.ALspLayerBuilder;
import com.luciad.view.lightspeed.layer.ILspInteractivePaintableLayer;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.EnumMap;
import java.util.Map;

/**
 * Builds a {@link TLspShapeLayer}: a layer that paints the shapes of its model's objects and
 * their labels with the stylers given per paint state. Editing, scale ranges and filters are
 * accepted and not kept.
 */
public class TLspShapeLayerBuilder extends ALspLayerBuilder {

  final Map<TLspPaintState, ILspStyler> fBodyStylers = new EnumMap<>(TLspPaintState.class);
  final Map<TLspPaintState, ILspStyler> fLabelStylers = new EnumMap<>(TLspPaintState.class);
  boolean fSelectable = true;
  boolean fSelectableSupported = true;

  /**
   * Returns a new builder with default settings: selectable, no stylers.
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
   * Sets whether the layer supports editing at all; not kept.
   */
  public TLspShapeLayerBuilder editableSupported(boolean aEditableSupported) {
    return this;
  }

  /**
   * Sets whether the object bodies start editable; not kept.
   */
  public TLspShapeLayerBuilder bodyEditable(boolean aEditable) {
    return this;
  }

  /**
   * Sets whether the labels start editable; not kept.
   */
  public TLspShapeLayerBuilder labelEditable(boolean aEditable) {
    return this;
  }

  /**
   * Sets the editor of the object bodies; not kept.
   */
  public TLspShapeLayerBuilder bodyEditor(ILspEditor aEditor) {
    return this;
  }

  /**
   * Sets the editor of the labels; not kept.
   */
  public TLspShapeLayerBuilder labelEditor(ILspEditor aEditor) {
    return this;
  }

  /**
   * Sets the scale range in which the object bodies are painted; not kept.
   */
  public TLspShapeLayerBuilder bodyScaleRange(ILcdInterval aScaleRange) {
    return this;
  }

  /**
   * Sets the scale range in which the labels are painted; not kept.
   */
  public TLspShapeLayerBuilder labelScaleRange(ILcdInterval aScaleRange) {
    return this;
  }

  /**
   * Sets the filter that decides which objects are painted; not kept.
   */
  public TLspShapeLayerBuilder filter(ILcdDynamicFilter aFilter) {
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
