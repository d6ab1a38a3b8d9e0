// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

/**
 * Describes the content of a model.
 */
public interface ILcdModelDescriptor {

  /**
   * Returns a name of the model fit for display.
   */
  String getDisplayName();
}
