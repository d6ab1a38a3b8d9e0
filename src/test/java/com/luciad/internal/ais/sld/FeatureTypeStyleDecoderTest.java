/*
 * Tests decoding a feature type style from an SLD file. The style on the class path is decoded and
 * checked against a small navaid data object. Its rule's filter must accept Type VOR and reject
 * NDB, and its single text symbolizer must label with the identifier and give a half-transparent
 * green background. A missing file and a document whose root is not a feature type style must each
 * fail with its own exception type.
 */
package com.luciad.internal.ais.sld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.internal.ogc.filter.evaluator.TLinDataPropertyBasedRetriever;
import com.luciad.internal.ogc.sld.TLinSLDParameterValueEvaluator;
import com.luciad.ogc.filter.evaluator.TLcdOGCFilterEvaluator;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;
import com.luciad.ogc.sld.model.TLcdSLDRule;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FeatureTypeStyleDecoderTest {

  /**
   * An SLD style on the class path: one rule, filtered on Type = VOR, with an ICAO text symbolizer.
   */
  static final String STYLE = "com/luciad/internal/ais/sld/icao-labels.sld";

  @Test
  void decodesFilteredRuleWithIcaoTextSymbolizer() throws IOException {
    assertIcaoRule(new FeatureTypeStyleDecoder().decodeFeatureTypeStyle(STYLE));
  }

  /**
   * Asserts that a style holds what {@link #STYLE} holds.
   */
  static void assertIcaoRule(TLcdSLDFeatureTypeStyle aStyle) {
    // This is package-private and static so that the encoder test can run the same checks on a
    // style it has read back after encoding.
    assertEquals(1, aStyle.getRuleCount());
    TLcdSLDRule rule = aStyle.getRule(0);
    TLcdDataModelBuilder modelBuilder = new TLcdDataModelBuilder("test");
    TLcdDataTypeBuilder typeBuilder = modelBuilder.typeBuilder("Navaid");
    typeBuilder.addProperty("Type", TLcdCoreDataTypes.STRING_TYPE);
    typeBuilder.addProperty("Identifier", TLcdCoreDataTypes.STRING_TYPE);
    // The object's type is built here with only the Type and Identifier string properties, which
    // is enough for both the filter and the label.
    TLcdDataObject navaid = new TLcdDataObject(modelBuilder.createDataModel().getDeclaredType("Navaid"));
    navaid.setValue("Type", "VOR");
    navaid.setValue("Identifier", "BRU");
    TLcdOGCFilterEvaluator evaluator = new TLcdOGCFilterEvaluator();
    TLinDataPropertyBasedRetriever retriever = new TLinDataPropertyBasedRetriever(false);
    assertTrue(evaluator.evaluate(rule.getFilter(), navaid, retriever));

    assertEquals(1, rule.getSymbolizerCount());
    AisTextSymbolizer symbolizer = (AisTextSymbolizer) rule.getSymbolizer(0);
    // The label expression is evaluated against the navaid, so the result BRU shows that it reads
    // the Identifier property.
    assertEquals("BRU", new TLinSLDParameterValueEvaluator(symbolizer.getLabel(), null).getParameterValue(navaid));
    assertEquals("Identifier", symbolizer.lookupPropertyMapping(AisTextSymbolizer.NAME));
    assertEquals(new Color(0, 255, 0, 128), symbolizer.getDisplaySettings().evaluateBackground(navaid, null));

    // Changing Type after the checks above turns the same object into one the filter must reject.
    navaid.setValue("Type", "NDB");
    assertFalse(evaluator.evaluate(rule.getFilter(), navaid, retriever));
  }

  @Test
  void missingFileThrowsFileNotFoundException(@TempDir Path aDir) {
    FeatureTypeStyleDecoder decoder = new FeatureTypeStyleDecoder();
    // The file is named inside an empty temporary directory, so it cannot exist.
    assertThrows(FileNotFoundException.class, () -> decoder.decodeFeatureTypeStyle(aDir.resolve("Navaid.sld").toString()));
  }

  @Test
  void rootOtherThanFeatureTypeStyleIsRejected(@TempDir Path aDir) throws IOException {
    // The root is a well-formed SLD Rule element, so the rejection concerns the root element and
    // not the XML syntax.
    Path file = Files.writeString(aDir.resolve("rule.sld"), "<sld:Rule xmlns:sld=\"http://www.opengis.net/sld\"/>");
    FeatureTypeStyleDecoder decoder = new FeatureTypeStyleDecoder();
    assertThrows(IllegalArgumentException.class, () -> decoder.decodeFeatureTypeStyle(file.toString()));
  }
}
