/*
 * Tests the AIS text symbolizer's property mappings and background colour. A key without a mapping
 * looks up to itself, and the first mapping added for a key wins over later ones. The display
 * settings give a fully transparent background until a colour is set, and then return that colour
 * with its alpha.
 */
package com.luciad.internal.ais.sld;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class AisTextSymbolizerTest {

  @Test
  void firstMappingOfAKeyWinsAndUnmappedKeysStay() {
    AisTextSymbolizer symbolizer = new AisTextSymbolizer();
    assertEquals(AisTextSymbolizer.NAME, symbolizer.lookupPropertyMapping(AisTextSymbolizer.NAME));
    symbolizer.addPropertyMapping(AisTextSymbolizer.NAME, "Label");
    symbolizer.addPropertyMapping(AisTextSymbolizer.NAME, "Other");
    assertEquals("Label", symbolizer.lookupPropertyMapping(AisTextSymbolizer.NAME));
    assertEquals(AisTextSymbolizer.TYPE, symbolizer.lookupPropertyMapping(AisTextSymbolizer.TYPE));
  }

  @Test
  void backgroundKeepsColourAndOpacityAndIsTransparentWhenUnset() {
    assertEquals(0, new AisTextSymbolizer().getDisplaySettings().evaluateBackground(null, null).getAlpha());
    AisTextSymbolizer symbolizer = new AisTextSymbolizer();
    Color colour = new Color(255, 0, 0, 128);
    symbolizer.getDisplaySettings().setBackgroundColor(colour);
    assertEquals(colour, symbolizer.getDisplaySettings().evaluateBackground(null, null));
  }

  @Test
  void backgroundSetAfterAnEvaluationIsUsed() {
    // The same settings object is evaluated before and after the colour is set, so the earlier
    // evaluation must not fix the background that later calls return.
    DisplaySettings settings = new AisTextSymbolizer().getDisplaySettings();
    assertEquals(0, settings.evaluateBackground(null, null).getAlpha());
    Color colour = new Color(255, 0, 0, 128);
    settings.setBackgroundColor(colour);
    assertEquals(colour, settings.evaluateBackground(null, null));
  }
}
