// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

import java.util.Enumeration;

/**
 * A container of objects, with a descriptor and a reference.
 */
public interface ILcdModel {

  /**
   * Returns the descriptor of this model.
   */
  ILcdModelDescriptor getModelDescriptor();

  /**
   * Returns the reference of the objects of this model, or null.
   */
  ILcdModelReference getModelReference();

  /**
   * Enumerates the objects of this model.
   */
  Enumeration elements();
}
