// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.style.styler;

/**
 * Is told when the styles a styler chooses change.
 */
public interface ILspStyleChangeListener {

  /**
   * Called when the styles a styler chooses changed.
   */
  void styleChanged(TLspStyleChangeEvent aEvent);
}
