// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.shape.ILcdShape;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.Collection;
import java.util.List;

/**
 * A style collector that passes everything on to another collector. Subclasses override a
 * method to change what passes, and call the super method to pass it on.
 */
public abstract class ALspStyleCollectorWrapper extends ALspStyleCollector {

  private final ALspStyleCollector fDelegate;

  /**
   * Creates a wrapper that passes everything on to the given collector.
   */
  public ALspStyleCollectorWrapper(ALspStyleCollector aDelegate) {
    fDelegate = aDelegate;
  }

  @Override
  public ALspStyleCollector objects(Collection<?> aObjects) {
    fDelegate.objects(aObjects);
    return this;
  }

  @Override
  public ALspStyleCollector styles(List<? extends ALspStyle> aStyles) {
    fDelegate.styles(aStyles);
    return this;
  }

  @Override
  public ALspStyleCollector geometry(ILcdShape aGeometry) {
    fDelegate.geometry(aGeometry);
    return this;
  }

  @Override
  public void submit() {
    fDelegate.submit();
  }

  /**
   * Not used: {@link #submit()} passes the submit on.
   */
  @Override
  protected void submitImpl() {
  }
}
