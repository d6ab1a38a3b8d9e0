// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.layer.shape;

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
 * The layer {@link TLspShapeLayerBuilder} builds. It holds the label, label painter, stylers and
 * selectability the builder was told; all representations start visible.
 */
public class TLspShapeLayer implements ILspInteractivePaintableLayer {

  private final String fLabel;
  private final TLspLabelPainter fLabelPainter;
  private final Map<TLspPaintState, ILspStyler> fBodyStylers;
  private final Map<TLspPaintState, ILspStyler> fLabelStylers;
  private final boolean fSelectableSupported;
  private final Set<TLspPaintRepresentationState> fVisible = EnumSet.allOf(TLspPaintRepresentationState.class);
  private boolean fSelectable;

  TLspShapeLayer(TLspShapeLayerBuilder aBuilder) {
    fLabel = aBuilder.getLabel();
    fLabelPainter = aBuilder.getLabelPainter();
    fBodyStylers = new EnumMap<>(aBuilder.fBodyStylers);
    fLabelStylers = new EnumMap<>(aBuilder.fLabelStylers);
    fSelectableSupported = aBuilder.fSelectableSupported;
    fSelectable = aBuilder.fSelectable && fSelectableSupported;
  }

  @Override
  public String getLabel() {
    return fLabel;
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
}
