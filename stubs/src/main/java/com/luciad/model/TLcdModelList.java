// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A model whose objects are models.
 */
public class TLcdModelList implements ILcdModel {

  private final ILcdModelDescriptor fModelDescriptor;
  private final List<ILcdModel> fModels = new ArrayList<>();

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

  /**
   * Adds a model at the end of this list.
   */
  public synchronized void addModel(ILcdModel aModel) {
    fModels.add(aModel);
  }

  @Override
  public ILcdModelDescriptor getModelDescriptor() {
    return fModelDescriptor;
  }

  /**
   * Returns the reference of the first model, or null if the list is empty.
   */
  @Override
  public synchronized ILcdModelReference getModelReference() {
    return fModels.isEmpty() ? null : fModels.get(0).getModelReference();
  }

  /**
   * Enumerates the models, in the order they were added.
   */
  @Override
  public synchronized Enumeration elements() {
    return Collections.enumeration(new ArrayList<>(fModels));
  }
}
