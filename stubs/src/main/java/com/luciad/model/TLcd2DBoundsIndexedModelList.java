// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

/**
 * A model list that is itself a bounds-indexed model.
 */
public class TLcd2DBoundsIndexedModelList extends TLcdModelList implements ILcd2DBoundsIndexedModel {

  /**
   * Creates an empty list.
   */
  public TLcd2DBoundsIndexedModelList() {
  }

  /**
   * Creates an empty list with the given descriptor.
   */
  public TLcd2DBoundsIndexedModelList(TLcdEditableModelListDescriptor aModelListDescriptor) {
    super(aModelListDescriptor);
  }
}
