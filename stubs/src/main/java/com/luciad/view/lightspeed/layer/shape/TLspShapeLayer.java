// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer.shape;

import com.luciad.gui.ILcdIcon;
import com.luciad.model.ILcdModel;
import com.luciad.util.ILcdDynamicFilter;
import com.luciad.util.ILcdInterval;
import com.luciad.view.lightspeed.editor.ILspEditor;
import com.luciad.view.lightspeed.layer.ILspInteractivePaintableLayer;
import com.luciad.view.lightspeed.layer.TLspPaintRepresentationState;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.painter.label.TLspLabelPainter;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The layer {@link TLspShapeLayerBuilder} builds. It holds what the builder was told; all
 * representations start visible.
 */
public class TLspShapeLayer implements ILspInteractivePaintableLayer {

  private final ILcdModel fModel;
  private final String fLabel;
  private final ILcdIcon fIcon;
  private final LayerType fLayerType;
  private final TLspLabelPainter fLabelPainter;
  private final Map<TLspPaintState, ILspStyler> fBodyStylers;
  private final Map<TLspPaintState, ILspStyler> fLabelStylers;
  private final boolean fSelectableSupported;
  private final boolean fEditableSupported;
  private final boolean fBodyEditable;
  private final boolean fLabelEditable;
  private final ILspEditor fBodyEditor;
  private final ILspEditor fLabelEditor;
  private final ILcdInterval fBodyScaleRange;
  private final ILcdInterval fLabelScaleRange;
  private final ILcdDynamicFilter fFilter;
  private final Set<TLspPaintRepresentationState> fVisible = EnumSet.allOf(TLspPaintRepresentationState.class);
  private boolean fSelectable;

  TLspShapeLayer(TLspShapeLayerBuilder aBuilder) {
    fModel = aBuilder.getModel();
    fLabel = aBuilder.getLabel();
    fIcon = aBuilder.getIcon();
    fLayerType = aBuilder.getLayerType();
    fLabelPainter = aBuilder.getLabelPainter();
    fBodyStylers = new EnumMap<>(aBuilder.fBodyStylers);
    fLabelStylers = new EnumMap<>(aBuilder.fLabelStylers);
    fSelectableSupported = aBuilder.fSelectableSupported;
    fSelectable = aBuilder.fSelectable && fSelectableSupported;
    fEditableSupported = aBuilder.fEditableSupported;
    fBodyEditable = aBuilder.fBodyEditable;
    fLabelEditable = aBuilder.fLabelEditable;
    fBodyEditor = aBuilder.fBodyEditor;
    fLabelEditor = aBuilder.fLabelEditor;
    fBodyScaleRange = aBuilder.fBodyScaleRange;
    fLabelScaleRange = aBuilder.fLabelScaleRange;
    fFilter = aBuilder.fFilter;
  }

  @Override
  public ILcdModel getModel() {
    return fModel;
  }

  @Override
  public String getLabel() {
    return fLabel;
  }

  @Override
  public ILcdIcon getIcon() {
    return fIcon;
  }

  @Override
  public LayerType getLayerType() {
    return fLayerType;
  }

  /**
   * Returns whether the objects can be selected: never when selection is not supported.
   */
  @Override
  public boolean isSelectable() {
    return fSelectable;
  }

  /**
   * Sets whether the objects can be selected; ignored when selection is not supported.
   */
  @Override
  public void setSelectable(boolean aSelectable) {
    fSelectable = aSelectable && fSelectableSupported;
  }

  @Override
  public boolean isVisible(TLspPaintRepresentationState aPaintRepresentationState) {
    return fVisible.contains(aPaintRepresentationState);
  }

  @Override
  public void setVisible(TLspPaintRepresentationState aPaintRepresentationState, boolean aVisible) {
    if (aVisible) {
      fVisible.add(aPaintRepresentationState);
    } else {
      fVisible.remove(aPaintRepresentationState);
    }
  }

  @Override
  public ILspStyler getBodyStyler(TLspPaintState aPaintState) {
    return fBodyStylers.get(aPaintState);
  }

  @Override
  public ILspStyler getLabelStyler(TLspPaintState aPaintState) {
    return fLabelStylers.get(aPaintState);
  }

  /**
   * Returns the painter of the labels, or null.
   */
  public TLspLabelPainter getLabelPainter() {
    return fLabelPainter;
  }

  /**
   * Returns whether selection is supported.
   */
  public boolean isSelectableSupported() {
    return fSelectableSupported;
  }

  /**
   * Returns whether editing is supported.
   */
  public boolean isEditableSupported() {
    return fEditableSupported;
  }

  /**
   * Returns whether the object bodies are editable.
   */
  public boolean isBodyEditable() {
    return fBodyEditable;
  }

  /**
   * Returns whether the labels are editable.
   */
  public boolean isLabelEditable() {
    return fLabelEditable;
  }

  /**
   * Returns the editor of the object bodies, or null.
   */
  public ILspEditor getBodyEditor() {
    return fBodyEditor;
  }

  /**
   * Returns the editor of the labels, or null.
   */
  public ILspEditor getLabelEditor() {
    return fLabelEditor;
  }

  /**
   * Returns the scale range of the object bodies, or null for all scales.
   */
  public ILcdInterval getBodyScaleRange() {
    return fBodyScaleRange;
  }

  /**
   * Returns the scale range of the labels, or null for all scales.
   */
  public ILcdInterval getLabelScaleRange() {
    return fLabelScaleRange;
  }

  /**
   * Returns the filter of the painted objects, or null.
   */
  public ILcdDynamicFilter getFilter() {
    return fFilter;
  }
}
