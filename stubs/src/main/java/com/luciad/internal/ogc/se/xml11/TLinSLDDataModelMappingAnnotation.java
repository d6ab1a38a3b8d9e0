// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.se.xml11;

import com.luciad.datamodel.ILcdAnnotation;
import com.luciad.datamodel.transformation.TLcdDataModelMapping;

/**
 * Annotates an extension data model with the mapping between its SLD form and its SE 1.1 form.
 * An SLD decoder or encoder configured with one of the two models also knows the other through it.
 */
public class TLinSLDDataModelMappingAnnotation implements ILcdAnnotation {

  private final TLcdDataModelMapping fMapping;

  /**
   * Creates the annotation for a mapping from an SLD-form model to an SE-form model.
   */
  public TLinSLDDataModelMappingAnnotation(TLcdDataModelMapping aMapping) {
    fMapping = aMapping;
  }

  /**
   * Returns the mapping.
   */
  public TLcdDataModelMapping getMapping() {
    return fMapping;
  }
}
