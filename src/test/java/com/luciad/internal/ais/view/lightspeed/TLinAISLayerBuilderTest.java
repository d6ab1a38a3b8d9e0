/*
 * Tests the AIS Lightspeed layer builder on three models. A VOR model given on its own must get an
 * anti-aliased 12 pixel icon body, an ICAO navaid label stamp with a pin line, the descriptor's
 * display name as layer label, overlay labels, hidden regular labels, and selection. An area
 * minimum altitude model must keep a given label and label styler, show its labels, and ignore a
 * request to be selectable. An aerodrome model must build with the heliport flag on even though
 * the aerodrome has no type. A minimal in-memory model supplies the objects in each case.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.TLcdAerodrome;
import com.luciad.ais.model.aerodrome.TLcdAerodromeModelDescriptor;
import com.luciad.ais.model.ama.TLcdAreaMinimumAltitude;
import com.luciad.ais.model.ama.TLcdAreaMinimumAltitudeModelDescriptor;
import com.luciad.ais.model.navaid.TLcdFeaturedVOR;
import com.luciad.ais.model.navaid.TLcdVORModelDescriptor;
import com.luciad.ais.view.lightspeed.TLspAISStyler;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.symbology.icao.TLinICAONavaidLabelStamp;
import com.luciad.internal.ais.symbology.icao.TLinLabelStampAsIcon;
import com.luciad.internal.gui.TLinAntiAliasedIcon;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.model.ILcdModelReference;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.util.TLcdPair;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.layer.ILspInteractivePaintableLayer;
import com.luciad.view.lightspeed.layer.TLspPaintRepresentationState;
import com.luciad.view.lightspeed.layer.TLspPaintState;
import com.luciad.view.lightspeed.layer.shape.TLspShapeLayer;
import com.luciad.view.lightspeed.style.ALspStyle;
import com.luciad.view.lightspeed.style.TLspIconStyle;
import com.luciad.view.lightspeed.style.TLspPinLineStyle;
import com.luciad.view.lightspeed.style.TLspTextStyle;
import com.luciad.view.lightspeed.style.styler.TLspRecordingLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.TLspRecordingStyleCollector;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TLinAISLayerBuilderTest {

  @Test
  void vorLayerStylesTheIconAndIcaoLabelOfTheVorSld() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("test");
    // A subtype of the VOR type adds the Identifier property that the label stamp reads.
    builder.typeBuilder("MyVOR").superType(TLcdAISDataTypes.VOR).addProperty("Identifier", TLcdCoreDataTypes.STRING_TYPE);
    TLcdDataType vorType = builder.createDataModel().getDeclaredType("MyVOR");
    TLcdFeaturedVOR vor = new TLcdFeaturedVOR(vorType);
    vor.setValue("Identifier", "BRU");
    vor.setLocation(new TLcdLonLatHeightPoint(4.5, 50.9, 0));
    // The descriptor's third name, VORs, is the one expected later as the layer label.
    ILcdModel model = new Model(new TLcdVORModelDescriptor("vor", "VOR", "VORs", vorType), vor);

    ILspInteractivePaintableLayer layer = TLinAISLayerBuilder.newBuilder().model(model).build();
    TLspContext context = new TLspContext(model, null);
    TLspRecordingStyleCollector bodies = new TLspRecordingStyleCollector();
    // Recording collectors capture the styles that the body and label stylers submit for each
    // object, so the styles can be checked without painting.
    layer.getBodyStyler(TLspPaintState.REGULAR).style(Collections.singleton(vor), bodies, context);
    TLspRecordingLabelStyleCollector labels = new TLspRecordingLabelStyleCollector();
    layer.getLabelStyler(TLspPaintState.REGULAR).style(Collections.singleton(vor), labels, context);

    // VOR.sld: a 12 pixel mark, painted anti-aliased, and an ICAO navaid label pinned to the VOR.
    List<ALspStyle> bodyStyles = bodies.getStyles(vor);
    assertEquals(1, bodyStyles.size());
    TLspIconStyle icon = assertInstanceOf(TLspIconStyle.class, bodyStyles.get(0));
    assertInstanceOf(TLinAntiAliasedIcon.class, icon.getIcon());
    assertEquals(12, icon.getIcon().getIconWidth());
    List<ALspStyle> labelStyles = labels.getStyles(vor);
    // The label has two styles: first an icon style that draws the label stamp, then the pin line
    // style.
    assertEquals(2, labelStyles.size());
    assertInstanceOf(TLspPinLineStyle.class, labelStyles.get(1));
    TLinLabelStampAsIcon label = assertInstanceOf(TLinLabelStampAsIcon.class, ((TLspIconStyle) labelStyles.get(0)).getIcon());
    TLinICAONavaidLabelStamp stamp = assertInstanceOf(TLinICAONavaidLabelStamp.class, label.getLabelStamp());
    // The stamp's property provider, asked for the IDENTIFIER property at index 0, must return the
    // VOR's Identifier value.
    assertEquals("BRU", stamp.getPropertyProvider().getProperty(
        new TLcdPair<>(0, TLinICAONavaidLabelStamp.NavaidLabelProperties.IDENTIFIER), vor));
    // A positive width shows that the label icon has a size for this VOR.
    assertTrue(label.getIconWidth() > 0);
    assertEquals("VORs", layer.getLabel());
    assertTrue(((TLspShapeLayer) layer).getLabelPainter().isOverlayLabels());
    assertFalse(layer.isVisible(TLspPaintRepresentationState.REGULAR_LABEL));
    assertTrue(layer.isSelectable());
  }

  @Test
  void minimumAltitudeLayerShowsLabelsIsNotSelectableAndKeepsAGivenStyler() {
    TLcdAreaMinimumAltitude ama = new TLcdAreaMinimumAltitude(TLcdAISDataTypes.AreaMinimumAltitude);
    ILcdModel model = new Model(new TLcdAreaMinimumAltitudeModelDescriptor("ama", "AMA", "AMAs", TLcdAISDataTypes.AreaMinimumAltitude), ama);
    TLspTextStyle labelStyle = TLspTextStyle.newBuilder().build();

    // selectable(true) is requested, but the assertions below expect a layer that is not
    // selectable, so for this model the request is not followed.
    ILspInteractivePaintableLayer layer = TLinAISLayerBuilder.newBuilder().model(model).label("Minimum altitudes")
                                                             .selectable(true)
                                                             .labelStyler(TLspPaintState.REGULAR, labelStyle).build();

    assertEquals("Minimum altitudes", layer.getLabel());
    assertTrue(layer.isVisible(TLspPaintRepresentationState.REGULAR_LABEL));
    assertFalse(layer.isSelectable());
    assertFalse(((TLspShapeLayer) layer).getLabelPainter().isOverlayLabels());
    // The given label styler is kept as the same object, while the body styler remains the AIS
    // styler.
    assertSame(labelStyle, layer.getLabelStyler(TLspPaintState.REGULAR));
    assertInstanceOf(TLspAISStyler.class, layer.getBodyStyler(TLspPaintState.REGULAR));
  }

  @Test
  void heliportFlagAcceptsAnAerodromeWithoutType() {
    TLcdAerodrome aerodrome = new TLcdAerodrome(TLcdAISDataTypes.Aerodrome);
    // An aerodrome whose type is null must not stop the layer from being built with the heliport
    // flag on.
    aerodrome.setAerodromeType(null);
    ILcdModel model = new Model(new TLcdAerodromeModelDescriptor("ad", "AD", "Aerodromes", TLcdAISDataTypes.Aerodrome), aerodrome);

    ILspInteractivePaintableLayer layer = TLinAISLayerBuilder.newBuilder().model(model).setHeliportFlag(true).build();

    assertEquals("Aerodromes", layer.getLabel());
  }

  /**
   * A model holding the given objects.
   */
  private static final class Model implements ILcdModel {
    /**
     * The descriptor is returned as given; the tests vary it to get a VOR, a minimum altitude or
     * an aerodrome layer.
     */
    private final ILcdModelDescriptor fDescriptor;
    private final List<Object> fObjects;

    Model(ILcdModelDescriptor aDescriptor, Object... aObjects) {
      fDescriptor = aDescriptor;
      // List.of keeps the given order, cannot be changed afterwards and throws on a null element.
      fObjects = List.of(aObjects);
    }

    @Override
    public ILcdModelDescriptor getModelDescriptor() {
      return fDescriptor;
    }

    @Override
    public ILcdModelReference getModelReference() {
      // The models here carry no reference.
      return null;
    }

    @Override
    public Enumeration elements() {
      // Each call returns a new enumeration over the same fixed list, so the objects can be
      // enumerated more than once.
      return Collections.enumeration(fObjects);
    }
  }
}
