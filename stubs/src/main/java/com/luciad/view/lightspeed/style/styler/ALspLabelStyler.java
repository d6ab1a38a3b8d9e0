// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

import com.luciad.model.ILcdModel;
import com.luciad.view.lightspeed.style.ALspStyle;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the stylers that style both object bodies and labels; keeps the style change
 * listeners and tells them about changes.
 */
public abstract class ALspLabelStyler implements ILspStyler {

  private final List<ILspStyleChangeListener> fListeners = new CopyOnWriteArrayList<>();

  @Override
  public void addStyleChangeListener(ILspStyleChangeListener aListener) {
    fListeners.add(aListener);
  }

  /**
   * Tells every listener that the styles of this styler changed.
   *
   * @param aAffectedModel   the model whose objects are concerned, or null for any
   * @param aAffectedObjects the objects whose styles changed, or null for any
   * @param aAffectedStyles  the styles that changed, or null for any
   */
  public void fireStyleChangeEvent(ILcdModel aAffectedModel, Collection<?> aAffectedObjects,
                                   Collection<ALspStyle> aAffectedStyles) {
    TLspStyleChangeEvent event = new TLspStyleChangeEvent(aAffectedModel, aAffectedObjects, aAffectedStyles);
    for (ILspStyleChangeListener listener : fListeners) {
      listener.styleChanged(event);
    }
  }
}
