// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

/**
 * The descriptor of a model list to which models can be added.
 */
public class TLcdEditableModelListDescriptor extends TLcdModelDescriptor {

  /**
   * Creates a descriptor with the display name "Model list".
   */
  public TLcdEditableModelListDescriptor() {
    super("", "ModelList", "Model list");
  }
}
