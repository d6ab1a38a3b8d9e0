/*
 * Styles a minimum sector altitude container holding two sectors with altitudes 3000 and 4000 and
 * expects one label per sector: each label submission has the sector as its geometry and, as its
 * second style, a text style with the altitude. The inline model gives the styler's context a
 * descriptor with the MinimumSectorAltitude type and the container as its only element, and no
 * model reference. No view transformation is passed to the context.
 */
package com.luciad.ais.view.lightspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.sector.EditableSector;
import com.luciad.ais.model.sector.SectorContainer;
import com.luciad.ais.model.sector.SectorTypeDescriptor;
import com.luciad.internal.samples.lightspeed.style.LabelTextStyle;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.model.ILcdModelReference;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.styler.TLspRecordingLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.TLspRecordingStyleCollector.Submission;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLspAISStylerSectorTest {

  @Test
  void minimumSectorAltitudeGetsOneLabelPerSectorWithItsAltitude() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    SectorContainer msa = factory.createSectorContainer(TLcdAISDataTypes.MinimumSectorAltitude);
    for (int i = 0; i < 2; i++) {
      EditableSector sector = factory.createEditableSector(TLcdAISDataTypes.Sector);
      sector.setNumber(i + 1);
      // Sector 1 gets 3000 and sector 2 gets 4000.
      sector.setAltitude(3000 + 1000 * i);
      msa.addSector(sector);
    }
    ILcdModelDescriptor descriptor = new SectorTypeDescriptor("msa", "MSA", "Sectors", TLcdAISDataTypes.MinimumSectorAltitude);
    ILcdModel model = new ILcdModel() {
      @Override
      public ILcdModelDescriptor getModelDescriptor() {
        return descriptor;
      }

      @Override
      public ILcdModelReference getModelReference() {
        return null;
      }

      @Override
      public Enumeration elements() {
        return Collections.enumeration(List.of(msa));
      }
    };
    TLspRecordingLabelStyleCollector labels = new TLspRecordingLabelStyleCollector();
    new TLspAISStyler().style(List.of(msa), labels, new TLspContext(model, null));
    // Submissions are recorded per object, so both labels are read from the container; index 1 is
    // the second sector's label.
    List<Submission> submissions = labels.getSubmissions(msa);
    assertEquals(2, submissions.size());
    assertSame(msa.getSector(1), submissions.get(1).getGeometry());
    // The altitude 4000 appears as plain digits, with no unit or grouping.
    assertEquals("4000", ((LabelTextStyle) submissions.get(1).getStyles().get(1)).getText());
  }
}
