package com.luciad.ais.sldstyle;

import com.luciad.view.lightspeed.k.U;
import com.luciad.view.lightspeed.k.aC;
import com.luciad.view.lightspeed.k.c.C;
import com.luciad.view.lightspeed.k.c.f;
import com.luciad.view.lightspeed.k.c.h;
import com.luciad.view.lightspeed.k.c.r;

import java.awt.Color;
import java.awt.Font;
import java.util.Collection;

/**
 * {@link r} for {@link com.luciad.ais.model.m.c}s.
 */
class LabelStyler extends f {

  /**
   * One shared style: every sector label is 14-point italic SansSerif.
   */
  private static final aC LABEL_STYLE = aC.gEi()
                                                       .M(new Font("SansSerif",
                                                                                Font.ITALIC, 14))
                                                       .gEm();

  private final r markerStyler = new C(U.gDe().dg(Color.WHITE).eUB());

  public void style(Collection<?> objects, com.luciad.view.lightspeed.k.c.b painter, com.luciad.view.lightspeed.r view) {
    for (Object object : objects) {
      if (object instanceof com.luciad.ais.model.m.c) {
        com.luciad.ais.model.m.c sectors = (com.luciad.ais.model.m.c) object;
        // One label per sector, indices 0 to cG() - 1. Objects that are not c are skipped and
        // submit nothing.
        for (int i = 0; i < sectors.cG(); ++i) {
          com.luciad.ais.model.m.e sector = sectors.al(i);
          com.luciad.internal.samples.lightspeed.c.a.a label = com.luciad.internal.samples.lightspeed.c.a.a.etf()
                                                          .Qw(String.valueOf(sector.aM())).etg();
          // Each submission carries the owning object, the sector's number and the sector, with
          // sector.aM() as the text.
          painter.tx(object).tw(sector.getNumber()).aN(sector).g(LABEL_STYLE, label).submit();
        }
      }
    }
  }

  @Override
  public void style(Collection<?> objects, h label, com.luciad.view.lightspeed.r view) {
    // A label target of type b is sent to the painter overload; any other label gets the white
    // marker.
    if (label instanceof com.luciad.view.lightspeed.k.c.b) {
      style(objects, (com.luciad.view.lightspeed.k.c.b) label, view);
    } else {
      markerStyler.style(objects, label, view);
    }
  }

}
