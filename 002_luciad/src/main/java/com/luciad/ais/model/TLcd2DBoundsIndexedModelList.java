package com.luciad.ais.model;

import com.luciad.model.ILcd2DBoundsIndexedModel;
import com.luciad.model.TLcdEditableModelListDescriptor;

/**
 * Model that itemizes all of its elements and that
 * provides 2D indexing and access of the elements in the model.
 */
public class TLcd2DBoundsIndexedModelList
  extends com.luciad.model.TLcd2DBoundsIndexedModelList
  implements ILcd2DBoundsIndexedModel {

  /**
   * Creates an empty model.
   */
  public TLcd2DBoundsIndexedModelList() {
    // This class declares no fields or overrides. Both constructors hand their arguments straight
    // to the superclass, so all of the model's behaviour comes from it.
    super();
  }

  /**
   * Creates an empty model with the given editable model list descriptor.
   *
   * @param aEditableModelListDescriptor the editable model list descriptor for this model.
   */
  public TLcd2DBoundsIndexedModelList(TLcdEditableModelListDescriptor aEditableModelListDescriptor) {
    super(aEditableModelListDescriptor);
  }

}
