/*
 * Describes the features of one data type by position in its property list, the same numbering
 * DataTypeFeatureObject uses, and registers that type with the model descriptor.
 */
package com.luciad.ais.model.altitude;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.DataModelDescriptor;
import com.luciad.util.FeaturedDescriptor;

import java.util.Collections;

public class DataTypeFeatureSet extends DataModelDescriptor implements FeaturedDescriptor {

  private final TLcdDataType dataType;

  public DataTypeFeatureSet(String aName, String aDisplayName, String aDescription, TLcdDataType dataType) {
    // The type's own data model is used, and the same type fills both singleton sets passed to
    // DataModelDescriptor.
    super(aName, aDisplayName, aDescription, dataType.getDataModel(), Collections.singleton(dataType), Collections.singleton(dataType));
    this.dataType = dataType;
  }

  @Override
  public int getFeatureCount() {
    return dataType.getProperties().size();
  }

  @Override
  public String getFeatureName(int aFeatureIndex) {
    return ((TLcdDataProperty) dataType.getProperties().get(aFeatureIndex)).getDisplayName();
  }

  @Override
  public int indexOfFeature(String aName) {
    TLcdDataProperty property = AisDataModel.findProperty(dataType, aName);
    // When the result of findProperty is not in the list, List.indexOf gives -1.
    return dataType.getProperties().indexOf(property);
  }

  @Override
  public Class getFeatureClass(int aFeatureIndex) {
    // Answers with the Java instance class of the property's value type, not of the property
    // itself.
    return ((TLcdDataProperty) dataType.getProperties().get(aFeatureIndex)).getType().getInstanceClass();
  }
}
