// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;

import java.util.Set;

/**
 * A model descriptor that tells the data model and types of the model's objects.
 */
public interface ILcdDataModelDescriptor extends ILcdModelDescriptor {

  /**
   * Returns the data model of the model's objects.
   */
  TLcdDataModel getDataModel();

  /**
   * Returns the data types of the model's objects.
   */
  Set<TLcdDataType> getModelElementTypes();
}
