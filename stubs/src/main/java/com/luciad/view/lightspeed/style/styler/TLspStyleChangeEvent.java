// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.model.ILcdModel;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.Collection;

/**
 * Tells for which model, objects and styles a styler changed its styles. A null model, objects or
 * styles means "any".
 */
public class TLspStyleChangeEvent {

  private final ILcdModel fAffectedModel;
  private final Collection<?> fAffectedObjects;
  private final Collection<ALspStyle> fAffectedStyles;

  TLspStyleChangeEvent(ILcdModel aAffectedModel, Collection<?> aAffectedObjects, Collection<ALspStyle> aAffectedStyles) {
    fAffectedModel = aAffectedModel;
    fAffectedObjects = aAffectedObjects;
    fAffectedStyles = aAffectedStyles;
  }

  /**
   * Returns the model whose objects are concerned, or null for any.
   */
  public ILcdModel getAffectedModel() {
    return fAffectedModel;
  }

  /**
   * Returns the objects whose styles changed, or null for any.
   */
  public Collection<?> getAffectedObjects() {
    return fAffectedObjects;
  }

  /**
   * Returns the styles that changed, or null for any.
   */
  public Collection<ALspStyle> getAffectedStyles() {
    return fAffectedStyles;
  }
}
