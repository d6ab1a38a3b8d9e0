/*
 * Sends the whole collection to a 3D styler when the context's view-to-world transformation is a
 * TLspViewXYZWorldTransformation3D, and to a 2D styler otherwise. Both style overloads make the
 * same choice on every call, so the styler in use follows the current view. Each styler gets its
 * own StyleChangeForwarder.
 */
package com.luciad.internal.ais.view.lightspeed;

import com.luciad.view.lightspeed.TLspContext;
import com.luciad.view.lightspeed.camera.TLspViewXYZWorldTransformation3D;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyleCollector;
import com.luciad.view.lightspeed.style.styler.ALspLabelStyler;
import com.luciad.view.lightspeed.style.styler.ALspStyleCollector;
import com.luciad.view.lightspeed.style.styler.ILspStyler;

import java.util.Collection;

/**
 * Labels objects using two different stylers, depending on whether the view is 2D or 3D.
 */
public class ViewDependentLabelStyler extends ALspLabelStyler {
  private final ILspStyler styler2D;
  private final ILspStyler styler3D;

  public ViewDependentLabelStyler(ILspStyler a2DStyler, ILspStyler a3DStyler) {
    styler2D = a2DStyler;
    styler3D = a3DStyler;
    // Both get forwarders so that changes in the styler not currently in use are passed on too.
    styler2D.addStyleChangeListener(new StyleChangeForwarder(this));
    styler3D.addStyleChangeListener(new StyleChangeForwarder(this));
  }

  public void style(Collection<?> aObjects, ALspLabelStyleCollector aStyleCollector, TLspContext aContext) {
    // Any other transformation, including null, counts as 2D.
    if (aContext.getViewXYZWorldTransformation() instanceof TLspViewXYZWorldTransformation3D) {
      styler3D.style(aObjects, aStyleCollector, aContext);
    } else {
      styler2D.style(aObjects, aStyleCollector, aContext);
    }
  }

  /**
   * Same 2D or 3D choice for non-label collectors.
   */
  @Override
  public void style(Collection<?> aObjects, ALspStyleCollector aStyleCollector, TLspContext aContext) {
    if (aContext.getViewXYZWorldTransformation() instanceof TLspViewXYZWorldTransformation3D) {
      styler3D.style(aObjects, aStyleCollector, aContext);
    } else {
      styler2D.style(aObjects, aStyleCollector, aContext);
    }
  }
}
