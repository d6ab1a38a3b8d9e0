// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel.transformation;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the types of a source data model onto those of a target data model. A source type without
 * an explicit {@link #mapType mapping} maps onto the target type of the same name, if there is one.
 */
public class TLcdDataModelMapping {

  private final TLcdDataModel fSourceModel;
  private final TLcdDataModel fTargetModel;
  private final List<TLcdDataTypeMapping> fTypeMappings = new ArrayList<>();

  /**
   * Creates a mapping from the types of one data model onto those of another.
   *
   * @param aSourceModel the model of the objects to transform
   * @param aTargetModel the model of the transformed objects
   */
  public TLcdDataModelMapping(TLcdDataModel aSourceModel, TLcdDataModel aTargetModel) {
    fSourceModel = aSourceModel;
    fTargetModel = aTargetModel;
  }

  /**
   * Returns the model of the objects this mapping transforms.
   */
  public TLcdDataModel getSourceModel() {
    return fSourceModel;
  }

  /**
   * Returns the model of the transformed objects.
   */
  public TLcdDataModel getTargetModel() {
    return fTargetModel;
  }

  /**
   * Maps a source type onto a target type.
   *
   * @return the type mapping, on which property names can be paired
   */
  public TLcdDataTypeMapping mapType(TLcdDataType aSourceType, TLcdDataType aTargetType) {
    TLcdDataTypeMapping mapping = new TLcdDataTypeMapping(aSourceType, aTargetType);
    fTypeMappings.add(mapping);
    return mapping;
  }

  /**
   * Adds this mapping to a transformer, next to the mappings it already has.
   */
  public void configure(TLcdTransformer aTransformer) {
    aTransformer.addMapping(this);
  }

  /**
   * Returns the mapping for a type of the source model, or null when this mapping does not cover it.
   */
  TLcdDataTypeMapping findTypeMapping(TLcdDataType aSourceType) {
    if (!sameModel(aSourceType.getDataModel(), fSourceModel)) {
      return null;
    }
    for (TLcdDataTypeMapping mapping : fTypeMappings) {
      if (mapping.getSourceType() == aSourceType) {
        return mapping;
      }
    }
    TLcdDataType target = fTargetModel.getDeclaredType(aSourceType.getName());
    return target == null ? null : new TLcdDataTypeMapping(aSourceType, target);
  }

  TLcdDataModelMapping createInverse() {
    TLcdDataModelMapping inverse = new TLcdDataModelMapping(fTargetModel, fSourceModel);
    for (TLcdDataTypeMapping mapping : fTypeMappings) {
      inverse.fTypeMappings.add(mapping.createInverse());
    }
    return inverse;
  }

  private static boolean sameModel(TLcdDataModel aModel1, TLcdDataModel aModel2) {
    return aModel1 == aModel2 ||
           (aModel1 != null && aModel2 != null && aModel1.getName() != null && aModel1.getName().equals(aModel2.getName()));
  }
}
