package com.luciad.internal.ais.render;

import com.luciad.ais.model.aerodrome.a_2;
import com.luciad.ais.model.navaid.G;
import com.luciad.ais.model.navaid.TLcdNDBModelDescriptor;
import com.luciad.ais.model.navaid.TLcdTACANModelDescriptor;
import com.luciad.ais.model.navaid.am;
import com.luciad.internal.ais.adapter.AisIconProvider;
import com.luciad.util.K;
import com.luciad.view.lightspeed.layer.S;
import com.luciad.view.lightspeed.layer.T;
import com.luciad.view.lightspeed.layer.h_2;

import java.util.Enumeration;

/**
 * A lightspeed layer builder. It adds some customization to the generic builder.
 */
public final class ModelLayerBuilder extends h_2 {

  /**
   * The factory is taken once for each builder. Most setters write into it right away, while
   * heliport, labelFields and sldStyle are only read when a layer is built.
   */
  private final com.luciad.view.lightspeed.layer.g.a layerFactory = com.luciad.view.lightspeed.layer.g.a.gzV();

  private boolean heliport;

  private com.luciad.view.lightspeed.k.c.r primaryStyle = null;
  private com.luciad.view.lightspeed.k.c.r secondaryStyle = null;

  private com.luciad.ogc.sld.view.gxy.h sldStyle = null;

  /**
   * The default is an empty array, so the default styler never gets null when no fields are set.
   */
  private String[] labelFields = new String[0];

  public static ModelLayerBuilder create() {
    return new ModelLayerBuilder();
  }

  private ModelLayerBuilder(boolean aHeliport, String... aLabelFields) {
    heliport = aHeliport;
    labelFields = aLabelFields;
  }

  private ModelLayerBuilder() {
  }

  public com.luciad.view.lightspeed.layer.o createLayer() {
    com.luciad.model.m model = gyQ();
    return buildLayer(model);
  }

  private com.luciad.view.lightspeed.layer.o buildLayer(com.luciad.model.m aModel) {
    // The default styler only fills the slot for T.WJb that was not set through setPrimaryStyle or
    // setSecondaryStyle. Styles set under other IDs do not count. If both slots are empty, one
    // styler instance serves both.
    if (secondaryStyle == null || primaryStyle == null) {
      // sldStyle is null unless setSldStyle was called.
      final com.luciad.ais.e.b.a styler = new com.luciad.ais.e.b.a(sldStyle, labelFields);
      if (primaryStyle == null) {
        layerFactory.A(T.WJb, styler);
      }
      if (secondaryStyle == null) {
        layerFactory.B(T.WJb, styler);
      }
    }
    final AisIconProvider iconProvider = new AisIconProvider(heliport);
    // An icon set explicitly takes priority over the one the icon provider derives.
    com.luciad.gui.j icon = gyS();
    if (icon == null) {
      icon = iconProvider.getIcon(aModel);
    }

    String label = gyR();
    if (label == null) {
      // The "Heliport" label is used only when the heliport flag is set and the model's first
      // element is of heliport type. Otherwise the label is the model descriptor's display name.
      label = heliport && isHeliportModel(aModel) ? "Heliport" : aModel.getModelDescriptor().getDisplayName();
    }
    com.luciad.view.lightspeed.g.c.c hints = new com.luciad.view.lightspeed.g.c.c();
    hints.po(hasGeometryDescriptor(aModel));
    com.luciad.view.lightspeed.layer.o layer = layerFactory
        .jj(aModel)
        .ah(icon)
        .aap(label)
        .j(hints)
        .C(gyU())
        .ayj();
    // The S.WIY style is made visible only for models with a symbol descriptor.
    layer.setVisible(S.WIY, isSymbolDescriptor(aModel));
    // Layers of models with a com.luciad.ais.model.c.e descriptor are never selectable.
    layer.setSelectable(layer.isSelectable() && !(aModel.getModelDescriptor() instanceof com.luciad.ais.model.c.e));
    return layer;
  }

  /**
   * Returns <code>true</code> if the descriptor of the given model is of one of the checked descriptor types.
   * @param aModel The model of a layer that is being built.
   * @return <code>true</code> if the descriptor of the given model is of one of the checked descriptor types.
   */
  private static boolean hasGeometryDescriptor(com.luciad.model.m aModel) {
    com.luciad.model.r descriptor = aModel.getModelDescriptor();
    return descriptor instanceof com.luciad.ais.model.b.s ||
           descriptor instanceof G ||
           descriptor instanceof TLcdNDBModelDescriptor ||
           descriptor instanceof TLcdTACANModelDescriptor ||
           descriptor instanceof am;
  }

  private static boolean isSymbolDescriptor(com.luciad.model.m aModel) {
    return aModel.getModelDescriptor() instanceof com.luciad.ais.model.c.e;
  }

  private static boolean isHeliportModel(com.luciad.model.m aModel) {
    // Only the first element is checked, on the assumption that all elements in such a model share
    // one type. An empty model counts as not a heliport.
    if (aModel.getModelDescriptor() instanceof com.luciad.ais.model.a.u) {
      Enumeration<?> enm = aModel.elements();
      if (enm.hasMoreElements()) {
        // The element is cast to a_2, so a model with this descriptor must hold a_2 elements.
        return com.luciad.ais.model.a.a.b.dl.equals(((a_2) enm.nextElement()).aa());
      }
    }
    return false;
  }

  /**
   * Sets the label fields that are passed to the default styler.
   *
   * @param aLabelField an array of label fields.
   */
  public ModelLayerBuilder setLabelFields(String... aLabelField) {
    labelFields = aLabelField;
    return this;
  }

  /**
   * Sets if we deal with heliports.
   *
   * @param aHeliport <code>true</code> if we deal with heliports.
   */
  public ModelLayerBuilder setHeliport(boolean aHeliport) {
    heliport = aHeliport;
    return this;
  }

  public ModelLayerBuilder setFlagOne(boolean aPropertyOne) {
    layerFactory.vG(aPropertyOne);
    return this;
  }

  public ModelLayerBuilder setFlagTwo(boolean aPropertyTwo) {
    layerFactory.vH(aPropertyTwo);
    return this;
  }

  public ModelLayerBuilder setFlagThree(boolean aPropertyThree) {
    layerFactory.vI(aPropertyThree);
    return this;
  }

  public ModelLayerBuilder setFlagFour(boolean aPropertyFour) {
    layerFactory.vJ(aPropertyFour);
    return this;
  }

  public ModelLayerBuilder setFlagFive(boolean aPropertyFive) {
    layerFactory.vK(aPropertyFive);
    return this;
  }

  /**
   * Sets a new primary style with a particular ID to the builder.
   *
   * @param aStyleID ID of the style.
   * @param aPrimaryStyle Primary style to set.
   */
  public ModelLayerBuilder setPrimaryStyle(T aStyleID, com.luciad.view.lightspeed.k.c.r aPrimaryStyle) {
    layerFactory.A(aStyleID, aPrimaryStyle);
    // Only T.WJb is recorded here. That is the ID that buildLayer checks before it installs the
    // default styler.
    if (aStyleID.equals(T.WJb)) {
      this.primaryStyle = aPrimaryStyle;
    }
    return this;
  }

  /**
   * Sets a new secondary style with a particular ID to the builder.
   *
   * @param aStyleID ID of the style.
   * @param aSecondary Secondary style to set.
   */
  public ModelLayerBuilder setSecondaryStyle(T aStyleID, com.luciad.view.lightspeed.k.c.r aSecondary) {
    layerFactory.B(aStyleID, aSecondary);
    if (aStyleID.equals(T.WJb)) {
      this.secondaryStyle = aSecondary;
    }
    return this;
  }

  /**
   * Adds an event listener.
   *
   * @param aListener Event listener to add.
   */
  public ModelLayerBuilder addEventListener(com.luciad.view.lightspeed.d.e aListener) {
    layerFactory.q(aListener);
    return this;
  }

  /**
   * Removes an event listener.
   *
   * @param aListener Event listener that you previously added.
   */
  public ModelLayerBuilder removeEventListener(com.luciad.view.lightspeed.d.e aListener) {
    layerFactory.r(aListener);
    return this;
  }

  /**
   * Sets the selection mode.
   *
   * @param aSelectionMode Selection mode.
   */
  public ModelLayerBuilder setSelectionMode(K aSelectionMode) {
    layerFactory.D(aSelectionMode);
    return this;
  }

  /**
   * Sets the highlight mode.
   *
   * @param aHighlightMode Highlight mode.
   */
  public ModelLayerBuilder setHighlightMode(K aHighlightMode) {
    layerFactory.E(aHighlightMode);
    return this;
  }

  /**
   * Configures a custom label filter.
   *
   * @param aLabelFilter Label filter.
   */
  public ModelLayerBuilder setLabelFilter(com.luciad.util.A aLabelFilter) {
    layerFactory.l(aLabelFilter);
    return this;
  }

  /**
   * Configures a layer listener for the built layer.
   *
   * @param aLayerListener The listener to configure.
   */
  public ModelLayerBuilder setLayerListener(com.luciad.view.lightspeed.layer.q aLayerListener) {
    layerFactory.v(aLayerListener);
    return this;
  }

  /**
   * Sets a custom label.
   *
   * @param aLabel Custom label for the layer.
   */
  public ModelLayerBuilder setLabel(String aLabel) {
    // The call goes to super.bx, not bx. bx is overridden to call this method, so calling it here
    // would recurse without end.
    super.bx(aLabel);
    return this;
  }

  /**
   * Sets a custom model where the layer is going to be based on.
   *
   * @param aModel Custom model for the layer.
   */
  public ModelLayerBuilder setModel(com.luciad.model.m aModel) {
    // This uses super for the same reason: A is overridden to delegate here.
    super.A(aModel);
    return this;
  }

  /**
   * Sets a custom icon for the layer.
   *
   * @param aIcon Icon for the layer.
   */
  public ModelLayerBuilder setIcon(com.luciad.gui.j aIcon) {
    // This uses super because c is overridden to delegate here.
    super.c(aIcon);
    return this;
  }

  /**
   * Sets an SLD style.
   *
   * @param aStyle The SLD style.
   */
  public ModelLayerBuilder setSldStyle(com.luciad.ogc.sld.view.gxy.h aStyle) {
    sldStyle = aStyle;
    return this;
  }

  /**
   * Sets the layer options.
   *
   * @param aLayerOptions Options for the layer.
   */
  public ModelLayerBuilder setLayerOptions(com.luciad.view.lightspeed.layer.h.a aLayerOptions) {
    // This uses super because b is overridden to delegate here.
    super.b(aLayerOptions);
    return this;
  }


  @Override
  public h_2 b(com.luciad.view.lightspeed.layer.h.a layerOptions) {
    return setLayerOptions(layerOptions);
  }

  public h_2 b(com.luciad.view.lightspeed.layer.q lightspeedLayerVisibilityListener) {
    return setLayerListener(lightspeedLayerVisibilityListener);
  }

  @Override
  public h_2 c(com.luciad.gui.j a) {
    return setIcon(a);
  }

  @Override
  public h_2 bx(String s) {
    return setLabel(s);
  }

  @Override
  public h_2 A(com.luciad.model.m aModel) {
    return setModel(aModel);
  }

  public com.luciad.view.lightspeed.layer.p lh() {
    return createLayer();
  }
}
