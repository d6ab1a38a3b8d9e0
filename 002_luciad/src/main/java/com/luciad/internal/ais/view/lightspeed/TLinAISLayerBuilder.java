/*
 * Builds Lightspeed shape layers for aeronautical models by collecting settings on an inner shape
 * layer builder and filling in what the caller left unset when build() runs. It picks defaults
 * from the model descriptor's type: an AIS styler read from the configured style directories, an
 * icon from the model icon provider, and a label that is either "Heliport" or the descriptor's
 * display name. Overlay labels, regular-label visibility and selectability also depend on the
 * descriptor. Set the model through model() before build(), since the defaults read its
 * descriptor.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.aerodrome.ILcdAerodrome;
import com.luciad.ais.model.aerodrome.TLcdAerodromeModelDescriptor;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.ais.model.airspace.TLcdAirspaceModelDescriptor;
import com.luciad.ais.model.ama.TLcdAreaMinimumAltitudeModelDescriptor;
import com.luciad.ais.model.navaid.TLcdDMEModelDescriptor;
import com.luciad.ais.model.navaid.TLcdNDBModelDescriptor;
import com.luciad.ais.model.navaid.TLcdTACANModelDescriptor;
import com.luciad.ais.model.navaid.TLcdVORModelDescriptor;
import com.luciad.ais.view.lightspeed.TLspAISStyler;
import com.luciad.gui.ILcdIcon;
import com.luciad.internal.ais.model.TLinModelIconProvider;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.util.ILcdDynamicFilter;
import com.luciad.util.ILcdInterval;
import com.luciad.view.lightspeed.editor.ILspEditor;
import com.luciad.view.lightspeed.layer.ALspLayerBuilder;
import com.luciad.view.lightspeed.layer.ILspInteractivePaintableLayer;
import com.luciad.view.lightspeed.layer.ILspLayer;
import com.luciad.view.lightspeed.layer.TLspPaintRepresentationState;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.layer.shape.TLspShapeLayerBuilder;
import com.luciad.view.lightspeed.painter.label.TLspLabelPainter;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.Enumeration;

public final class TLinAISLayerBuilder extends ALspLayerBuilder {

  public static TLinAISLayerBuilder newBuilder() {
    return new TLinAISLayerBuilder();
  }

  /**
   * Receives every forwarded setting and produces the layer itself, so settings applied here
   * persist across repeated build() calls.
   */
  private final TLspShapeLayerBuilder shapeLayerBuilder = TLspShapeLayerBuilder.newBuilder();
  private boolean heliportFlag;
  /**
   * Holds only stylers given for the REGULAR paint state; a null here makes createLayer install
   * the AIS styler for that role.
   */
  private ILspStyler regularBodyStyler = null;
  private ILspStyler regularLabelStyler = null;

  /**
   * Passed to TLspAISStyler when default stylers are needed; stays empty unless sldLocations or
   * the two-argument constructor sets it.
   */
  private String[] sldDirectories = new String[0];

  private TLinAISLayerBuilder(boolean aCheckHeliportFlag, String... aABaseDirectories) {
    heliportFlag = aCheckHeliportFlag;
    sldDirectories = aABaseDirectories;
  }

  private TLinAISLayerBuilder() {
  }

  @Override
  public ILspInteractivePaintableLayer build() {
    // Reads the model stored by model() through the superclass.
    return createLayer(getModel());
  }

  private ILspInteractivePaintableLayer createLayer(ILcdModel aModel) {
    // A single AIS styler is created and shared when both regular stylers are missing, and it is
    // installed only for the missing role, so a caller-set regular styler is never replaced.
    if (regularLabelStyler == null || regularBodyStyler == null) {
      TLspAISStyler aisStyler = new TLspAISStyler(sldDirectories);
      if (regularBodyStyler == null) {
        shapeLayerBuilder.bodyStyler(TLspPaintState.REGULAR, aisStyler);
      }
      if (regularLabelStyler == null) {
        shapeLayerBuilder.labelStyler(TLspPaintState.REGULAR, aisStyler);
      }
    }
    TLinModelIconProvider layerIconProvider = new TLinModelIconProvider(heliportFlag);
    ILcdIcon icon = getIcon();
    // An explicit icon wins; otherwise the icon provider, configured with the heliport flag,
    // derives one from the model.
    if (icon == null) {
      icon = layerIconProvider.getIcon(aModel);
    }
    String label = getLabel();
    // Example: with the flag on and a first aerodrome of type HELIPORT the label is "Heliport";
    // with the flag off it is always the descriptor's display name.
    if (label == null) {
      label = heliportFlag && isHeliportModel(aModel) ?
              "Heliport" :
              aModel.getModelDescriptor().getDisplayName();
    }

    TLspLabelPainter labelPainter = new TLspLabelPainter();
    // Overlay labels are enabled only for airspace and DME, NDB, TACAN or VOR navaid models.
    labelPainter.setOverlayLabels(hasOverlayLabels(aModel));
    ILspInteractivePaintableLayer layer = shapeLayerBuilder
            .model(aModel)
            .icon(icon)
            .label(label)
            .labelPainter(labelPainter)
            .build();

    // Regular labels are shown only for area minimum altitude models and hidden for every other
    // model.
    layer.setVisible(TLspPaintRepresentationState.REGULAR_LABEL, isMinimumAltitudeModel(aModel));
    // Area minimum altitude layers end up non-selectable even when selectable(true) was requested.
    layer.setSelectable(layer.isSelectable() && !(aModel.getModelDescriptor() instanceof TLcdAreaMinimumAltitudeModelDescriptor));
    return layer;
  }

  private static boolean hasOverlayLabels(ILcdModel aModel) {
    ILcdModelDescriptor modelDescriptor = aModel.getModelDescriptor();
    return modelDescriptor instanceof TLcdAirspaceModelDescriptor ||
           modelDescriptor instanceof TLcdDMEModelDescriptor ||
           modelDescriptor instanceof TLcdNDBModelDescriptor ||
           modelDescriptor instanceof TLcdTACANModelDescriptor ||
           modelDescriptor instanceof TLcdVORModelDescriptor;
  }

  private static boolean isMinimumAltitudeModel(ILcdModel aModel) {
    return aModel.getModelDescriptor() instanceof TLcdAreaMinimumAltitudeModelDescriptor;
  }

  /**
   * Only the first element decides; an empty model or a non-aerodrome descriptor yields false.
   */
  private static boolean isHeliportModel(ILcdModel aModel) {
    if (aModel.getModelDescriptor() instanceof TLcdAerodromeModelDescriptor) {
      Enumeration e = aModel.elements();
      if (e.hasMoreElements()) {
        ILcdAerodrome airport = (ILcdAerodrome) e.nextElement();
        return TLcdAerodromeType.HELIPORT.equals(airport.getAerodromeType());
      }
    }
    return false;
  }

  public TLinAISLayerBuilder sldLocations(String... aSLDDirectories) {
    this.sldDirectories = aSLDDirectories;
    return this;
  }

  public TLinAISLayerBuilder setHeliportFlag(boolean aHeliportFlag) {
    this.heliportFlag = aHeliportFlag;
    return this;
  }

  /**
   * These setters pass straight through to the shape builder and keep no local copy.
   */
  public TLinAISLayerBuilder selectable(boolean aSelectable) {
    shapeLayerBuilder.selectable(aSelectable);
    return this;
  }

  public TLinAISLayerBuilder selectableSupported(boolean aSelectableSupported) {
    shapeLayerBuilder.selectableSupported(aSelectableSupported);
    return this;
  }

  public TLinAISLayerBuilder editableSupported(boolean aEditableSupported) {
    shapeLayerBuilder.editableSupported(aEditableSupported);
    return this;
  }

  public TLinAISLayerBuilder bodyEditable(boolean aEditable) {
    shapeLayerBuilder.bodyEditable(aEditable);
    return this;
  }

  public TLinAISLayerBuilder labelEditable(boolean aEditable) {
    shapeLayerBuilder.labelEditable(aEditable);
    return this;
  }

  /**
   * Recording the REGULAR styler stops createLayer from overriding it with the AIS default;
   * stylers for other paint states are not recorded.
   */
  public TLinAISLayerBuilder bodyStyler(TLspPaintState aPaintState, ILspStyler aBodyStyler) {
    shapeLayerBuilder.bodyStyler(aPaintState, aBodyStyler);
    if (aPaintState.equals(TLspPaintState.REGULAR)) {
      this.regularBodyStyler = aBodyStyler;
    }
    return this;
  }

  public TLinAISLayerBuilder labelStyler(TLspPaintState aPaintState, ILspStyler aLabelStyler) {
    shapeLayerBuilder.labelStyler(aPaintState, aLabelStyler);
    if (aPaintState.equals(TLspPaintState.REGULAR)) {
      this.regularLabelStyler = aLabelStyler;
    }
    return this;
  }

  public TLinAISLayerBuilder bodyEditor(ILspEditor aEditor) {
    shapeLayerBuilder.bodyEditor(aEditor);
    return this;
  }

  public TLinAISLayerBuilder labelEditor(ILspEditor aEditor) {
    shapeLayerBuilder.labelEditor(aEditor);
    return this;
  }

  public TLinAISLayerBuilder bodyScaleRange(ILcdInterval aBodyScaleRange) {
    shapeLayerBuilder.bodyScaleRange(aBodyScaleRange);
    return this;
  }

  public TLinAISLayerBuilder labelScaleRange(ILcdInterval aLabelScaleRange) {
    shapeLayerBuilder.labelScaleRange(aLabelScaleRange);
    return this;
  }

  public TLinAISLayerBuilder filter(ILcdDynamicFilter aFilter) {
    shapeLayerBuilder.filter(aFilter);
    return this;
  }

  @Override
  public TLinAISLayerBuilder layerType(ILspLayer.LayerType aLayerType) {
    shapeLayerBuilder.layerType(aLayerType);
    return this;
  }

  @Override
  public TLinAISLayerBuilder label(String aLabel) {
    super.label(aLabel);
    return this;
  }

  @Override
  public TLinAISLayerBuilder model(ILcdModel aModel) {
    super.model(aModel);
    return this;
  }

  @Override
  public TLinAISLayerBuilder icon(ILcdIcon aIcon) {
    super.icon(aIcon);
    return this;
  }
}
