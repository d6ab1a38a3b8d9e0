/*
 * Describes one type of aeronautic entity as a model descriptor and answers every feature query by
 * delegating to a FeatureTable. The table is built from name and class arrays, from another
 * feature index, or from a data type. Data-model lookups go through the stored data type, which
 * both deprecated constructors set to the unknown type.
 */
package com.luciad.ais.model;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.model.ModelElementTypes;
import com.luciad.model.DataModelDescriptor;
import com.luciad.model.DefaultModelDescriptor;
import com.luciad.util.FeatureIndex;

import java.util.Set;

/**
 * Model descriptor for entities of the aeronautic data model, exposing their features.
 */
public class DataModelElement extends DefaultModelDescriptor implements DataModelDescriptor, FeatureIndex {
  /**
   * Built once in each constructor and never reassigned; all four FeatureIndex methods forward to
   * it.
   */
  private FeatureTable featureTable;

  // Only set for elements created from a data type
  private TLcdDataType dataType;

  @Deprecated
  public DataModelElement(String aTypeName, String aLabel, String aAlias, String[] aFeatureNames, Class[] aFeatureClasses) {
    super(aTypeName, aLabel, aAlias);
    featureTable = new FeatureTable(aFeatureNames, aFeatureClasses);
    dataType = TLcdUnknownDataTypes.UNKNOWN_TYPE;
  }

  @Deprecated
  public DataModelElement(String aTypeName, String aLabel, String aAlias, FeatureIndex aFeatureTable) {
    super(aTypeName, aLabel, aAlias);
    featureTable = new FeatureTable(aFeatureTable);
    dataType = TLcdUnknownDataTypes.UNKNOWN_TYPE;
  }

  /**
   * Here the same data type feeds both the feature table, which takes the type's own properties as
   * features, and the data-model lookups.
   */
  public DataModelElement(String aTypeName, String aLabel, String aAlias, TLcdDataType aDataType) {
    super(aTypeName, aLabel, aAlias);
    featureTable = new FeatureTable(aDataType);
    dataType = aDataType;
  }

  @Override
  public TLcdDataModel getDataModel() {
    // For an element built with either deprecated constructor, this returns the data model of
    // TLcdUnknownDataTypes.UNKNOWN_TYPE.
    return dataType.getDataModel();
  }

  @Override
  public Set<TLcdDataType> getModelElementTypes() {
    // The set is derived from the stored data type on each call rather than kept in a field.
    return ModelElementTypes.collect(dataType);
  }

  public Set<TLcdDataType> getModelTypes() {
    return null;
  }

  // FeatureIndex implementation
  @Override
  public int getFeatureCount() {
    return featureTable.getFeatureCount();
  }

  @Override
  public String getFeatureName(int aIndex) {
    return featureTable.getFeatureName(aIndex);
  }

  @Override
  public int indexOfFeature(String aName) {
    return featureTable.indexOfFeature(aName);
  }

  @Override
  public Class getFeatureClass(int aIndex) {
    return featureTable.getFeatureClass(aIndex);
  }
}
