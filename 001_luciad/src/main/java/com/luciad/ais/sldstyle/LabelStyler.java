package com.luciad.ais.sldstyle;

import com.luciad.ais.model.sector.SectorCollection;
import com.luciad.ais.model.sector.SectorDataObject;
import com.luciad.internal.samples.lightspeed.style.LabelTextStyle;
import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.style.TLspLineStyle;
import com.luciad.view.lightspeed.style.TLspTextStyle;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyler;
import com.luciad.view.lightspeed.style.styler.TLspStyler;

import java.awt.Color;
import java.awt.Font;
import java.util.Collection;

/**
 * {@link ILspStyler} for {@link SectorCollection}s.
 */
public class LabelStyler extends ALspLabelStyler {

  /**
   * One shared style: every sector label is 14-point italic SansSerif.
   */
  private static final TLspTextStyle LABEL_STYLE = TLspTextStyle.newBuilder()
                                                       .font(new Font("SansSerif",
                                                                                Font.ITALIC, 14))
                                                       .build();

  private final ILspStyler markerStyler = new TLspStyler(TLspLineStyle.newBuilder().color(Color.WHITE).build());

  /**
   * Submits one label per sector of each sector collection.
   */
  public void style(Collection<?> objects, ALspLabelStyleCollector painter, TLspContext view) {
    for (Object object : objects) {
      if (object instanceof SectorCollection) {
        SectorCollection sectors = (SectorCollection) object;
        // One label per sector, indices 0 to getSectorCount() - 1. Other objects are skipped and
        // submit nothing.
        for (int i = 0; i < sectors.getSectorCount(); ++i) {
          SectorDataObject sector = sectors.getSector(i);
          LabelTextStyle label = LabelTextStyle.newBuilder()
                                                          .text(String.valueOf(sector.getAltitude())).build();
          // Each submission carries the owning object, the sector's number and the sector, with
          // sector.getAltitude() as the text.
          painter.object(object).label(sector.getNumber()).geometry(sector).styles(LABEL_STYLE, label).submit();
        }
      }
    }
  }

  @Override
  public void style(Collection<?> objects, ALspStyleCollector label, TLspContext view) {
    // A label collector is sent to the painter overload; any other label gets the white
    // marker.
    if (label instanceof ALspLabelStyleCollector) {
      style(objects, (ALspLabelStyleCollector) label, view);
    } else {
      markerStyler.style(objects, label, view);
    }
  }

}
