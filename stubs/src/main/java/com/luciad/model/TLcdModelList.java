// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

import java.util.Collections;
import java.util.Enumeration;

/**
 * A model whose objects are models. Nothing here adds models to one, so a list stays empty.
 */
public class TLcdModelList implements ILcdModel {

  private final ILcdModelDescriptor fModelDescriptor;

  /**
   * Creates an empty model list with an editable model list descriptor.
   */
  public TLcdModelList() {
    this(new TLcdEditableModelListDescriptor());
  }

  /**
   * Creates an empty model list with the given descriptor.
   */
  public TLcdModelList(ILcdModelDescriptor aModelDescriptor) {
    fModelDescriptor = aModelDescriptor;
  }

  @Override
  public ILcdModelDescriptor getModelDescriptor() {
    return fModelDescriptor;
  }

  /**
   * Returns null: the reference of the first model, of which an empty list has none.
   */
  @Override
  public ILcdModelReference getModelReference() {
    return null;
  }

  /**
   * Enumerates the models: none.
   */
  @Override
  public Enumeration elements() {
    return Collections.emptyEnumeration();
  }
}
