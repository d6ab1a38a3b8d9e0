// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A model descriptor that holds the data model and data types of the model's objects.
 */
public class TLcdDataModelDescriptor extends TLcdModelDescriptor implements ILcdDataModelDescriptor {

  private final TLcdDataModel fDataModel;
  private final Set<TLcdDataType> fModelElementTypes;

  /**
   * Creates a descriptor.
   *
   * @param aDataModel         the data model of the model's objects
   * @param aModelTypes        the data types used in the model (not kept: nothing reads them)
   * @param aModelElementTypes the data types of the model's (top level) objects
   */
  public TLcdDataModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataModel aDataModel,
                                 Set<TLcdDataType> aModelTypes, Set<TLcdDataType> aModelElementTypes) {
    super(aSourceName, aTypeName, aDisplayName);
    fDataModel = aDataModel;
    fModelElementTypes = Collections.unmodifiableSet(new LinkedHashSet<>(aModelElementTypes));
  }

  @Override
  public TLcdDataModel getDataModel() {
    return fDataModel;
  }

  @Override
  public Set<TLcdDataType> getModelElementTypes() {
    return fModelElementTypes;
  }
}
