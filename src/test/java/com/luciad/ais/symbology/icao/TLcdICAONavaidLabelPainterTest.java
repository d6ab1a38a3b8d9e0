/*
 * Tests the ICAO navaid label painters by recording what they draw: the identifier and frequency
 * texts and the filled rectangles of the Morse code. It also checks that a copy keeps its own
 * expressions and that a DME label is skipped when combined with a collocated VOR. A test data
 * model extends the AIS VOR and DME types with Identifier and Frequency strings. A DebugGraphics
 * subclass logs drawString and fillRect calls before passing them on.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.navaid.ILcdEditableDME;
import com.luciad.ais.model.navaid.ILcdEditableVOR;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import javax.swing.DebugGraphics;

import org.junit.jupiter.api.Test;

class TLcdICAONavaidLabelPainterTest {

  private static final TLcdDataModel MODEL = createModel();

  private static TLcdDataModel createModel() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:test:navaids");
    // The types are named Test plus the AIS type name, giving TestVOR and TestDME.
    for (TLcdDataType type : new TLcdDataType[]{TLcdAISDataTypes.VOR, TLcdAISDataTypes.DME}) {
      TLcdDataTypeBuilder navaid = builder.typeBuilder("Test" + type.getName());
      navaid.superType(type);
      navaid.addProperty("Identifier", TLcdCoreDataTypes.STRING_TYPE);
      navaid.addProperty("Frequency", TLcdCoreDataTypes.STRING_TYPE);
    }
    return builder.createDataModel();
  }

  /** Records what a stamp draws: the strings and the filled rectangles (x, y). */
  private static class Recorder extends DebugGraphics {
    final List<String> strings = new ArrayList<>();
    final List<int[]> rectangles = new ArrayList<>();

    Recorder(Graphics aGraphics) {
      super(aGraphics);
    }

    @Override
    public void drawString(String aString, int aX, int aY) {
      strings.add(aString);
      // Forwarding keeps the drawing on the image; the lists are only a side log.
      super.drawString(aString, aX, aY);
    }

    @Override
    public void fillRect(int aX, int aY, int aWidth, int aHeight) {
      rectangles.add(new int[]{aX, aY});
      super.fillRect(aX, aY, aWidth, aHeight);
    }
  }

  /**
   * Configures the painter and paints into a recorder; the Morse expression reads the same
   * Identifier property as the label text. The view covers lon 4 to 5 and lat 50 to 51 on 200
   * pixels, so a navaid at 4.5, 50.5 sits at the centre.
   */
  private static Recorder paint(TLcdICAONavaidLabelPainter aPainter, Object aNavaid) {
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    Recorder recorder = new Recorder(g);
    aPainter.setObject(aNavaid);
    aPainter.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
    aPainter.setIdentifierExpression("Identifier");
    aPainter.setFrequencyExpression("Frequency");
    aPainter.setMorseCodeExpression("Identifier");
    // The context is built on the underlying graphics while the label goes to the recorder, so
    // only paintLabel's calls are logged.
    aPainter.paintLabel(recorder, 1, new TLcdGXYContext(g, 200, 200, 4, 50, 5, 51));
    return recorder;
  }

  @Test
  void labelHoldsIdentifierFrequencyAndMorseRows() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVOR vor = factory.createVOR(MODEL.getDeclaredType("TestVOR"));
    vor.move2D(4.5, 50.5);
    vor.setValue("Identifier", "BUB");
    vor.setValue("Frequency", "114.60");
    Recorder recorder = paint(new TLcdICAOVORLabelPainter(), vor);
    assertTrue(recorder.strings.contains("BUB"));
    assertTrue(recorder.strings.contains("114.60"));
    // the Morse of B U B, -... ..- -..., is drawn as three rows of 4, 3 and 4 marks
    assertEquals(11, recorder.rectangles.size());
    TreeSet<Integer> rows = new TreeSet<>();
    recorder.rectangles.forEach(r -> rows.add(r[1]));
    // Each Morse letter is drawn on its own row, so the 11 marks share three y values.
    assertEquals(3, rows.size());
  }

  @Test
  void copyHasItsOwnExpressions() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVOR vor = factory.createVOR(MODEL.getDeclaredType("TestVOR"));
    vor.move2D(4.5, 50.5);
    vor.setValue("Identifier", "BUB");
    vor.setValue("Frequency", "114.60");
    TLcdICAONavaidLabelPainter painter = new TLcdICAONavaidLabelPainter();
    painter.setObject(vor);
    painter.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
    painter.setIdentifierExpression("Identifier");
    // The copy is discarded after its identifier expression is switched to Frequency. The original
    // must still draw BUB, and no frequency, since none was set on it.
    new TLcdICAONavaidLabelPainter(painter).setIdentifierExpression("Frequency");

    Graphics2D g = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
    Recorder recorder = new Recorder(g);
    painter.paintLabel(recorder, 1, new TLcdGXYContext(g, 200, 200, 4, 50, 5, 51));
    assertTrue(recorder.strings.contains("BUB"));
    assertFalse(recorder.strings.contains("114.60"));
  }

  @Test
  void dmeLabelSkippedWhenCollocatedWithVORAndCombined() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableDME dme = factory.createDME(MODEL.getDeclaredType("TestDME"));
    dme.move2D(4.5, 50.5);
    dme.setValue("Identifier", "BUB");
    TLcdICAODMELabelPainter painter = new TLcdICAODMELabelPainter();
    painter.setPaintCombined(true);
    assertTrue(paint(painter, dme).strings.contains("BUB"), "no collocated VOR: painted");

    // Giving the DME a collocated VOR while combined painting is on is expected to suppress the
    // whole label, so nothing is drawn at all.
    dme.setCollocatedVOR(factory.createVOR(MODEL.getDeclaredType("TestVOR")));
    assertTrue(paint(painter, dme).strings.isEmpty(), "collocated and combined: skipped");
    // With combined painting off, the collocated VOR no longer suppresses the label.
    painter.setPaintCombined(false);
    assertTrue(paint(painter, dme).strings.contains("BUB"), "not combined: painted");
  }
}
