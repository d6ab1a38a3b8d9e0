/*
 * Tests encoding feature type styles, using the style the decoder reads from the class path. Each
 * version must survive a round trip and must encode to the same text twice in a row. An encoding
 * captured in memory shows that version 1.1.0 writes SE 1.1 elements and version 1.0.0 writes SLD
 * elements, each with its display settings in the namespace the test expects.
 */
package com.luciad.internal.ais.sld;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.internal.ogc.se.xml11.TLinSEConstants;
import com.luciad.internal.ogc.sld.xml.TLinSLDConstants;
import com.luciad.ogc.sld.model.TLcdSLDFeatureTypeStyle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

class FeatureTypeStyleEncoderTest {

  @Test
  void encodedStyleDecodesToTheSameInSldAndSe11(@TempDir Path aDir) throws Exception {
    FeatureTypeStyleDecoder decoder = new FeatureTypeStyleDecoder();
    FeatureTypeStyleEncoder encoder = new FeatureTypeStyleEncoder();
    // A null version and 1.1.0 cover both encodings. The style is decoded again on each pass
    // because setValue changes it in place.
    for (String version : new String[]{null, "1.1.0"}) {
      TLcdSLDFeatureTypeStyle style = decoder.decodeFeatureTypeStyle(FeatureTypeStyleDecoderTest.STYLE);
      style.setValue("version", version);
      Path first = aDir.resolve("first.xml");
      Path second = aDir.resolve("second.xml");
      encoder.encodeFeatureTypeStyle(style, first.toString());
      TLcdSLDFeatureTypeStyle decoded = decoder.decodeFeatureTypeStyle(first.toString());

      assertEquals(version, decoded.getVersion());
      FeatureTypeStyleDecoderTest.assertIcaoRule(decoded);
      encoder.encodeFeatureTypeStyle(decoded, second.toString());
      // Encoding the decoded style must give the same text as the first encoding, so a second pass
      // loses and reorders nothing.
      assertEquals(Files.readString(first), Files.readString(second));
    }
  }

  @Test
  void writesSe11ForVersion110AndSldOtherwise() throws Exception {
    FeatureTypeStyleEncoder encoder = new FeatureTypeStyleEncoder();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Every destination name goes to the same in-memory stream, so the file names below are never
    // opened.
    encoder.setOutputStreamFactory(aDestination -> out);
    TLcdSLDFeatureTypeStyle style = new FeatureTypeStyleDecoder().decodeFeatureTypeStyle(FeatureTypeStyleDecoderTest.STYLE);
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for the getElementsByTagNameNS and getNamespaceURI checks.
    factory.setNamespaceAware(true);

    style.setValue("version", "1.1.0");
    encoder.encodeFeatureTypeStyle(style, "style.se");
    Document se = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
    assertEquals(TLinSEConstants.SE.NAMESPACE_URI, se.getDocumentElement().getNamespaceURI());
    assertEquals(1, se.getElementsByTagNameNS(IcaoSldDataModel.getDataModel().getName(), "DisplaySettings").getLength());
    assertEquals(2, se.getElementsByTagNameNS(TLinSEConstants.SE.NAMESPACE_URI, "SvgParameter").getLength());

    // Both encodings share the stream, so it is cleared before the second one.
    out.reset();
    style.setValue("version", "1.0.0");
    encoder.encodeFeatureTypeStyle(style, "style.sld");
    Document sld = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
    assertEquals(TLinSLDConstants.SLD.NAMESPACE_URI, sld.getDocumentElement().getNamespaceURI());
    assertEquals(1, sld.getElementsByTagNameNS(SldSuperDataModel.NAMESPACE, "DisplaySettings").getLength());
    assertEquals(2, sld.getElementsByTagNameNS(TLinSLDConstants.SLD.NAMESPACE_URI, "CssParameter").getLength());
  }
}
