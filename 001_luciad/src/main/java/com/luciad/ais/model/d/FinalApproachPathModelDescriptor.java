package com.luciad.ais.model.d;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.TLcdDataModelDescriptor;
import com.luciad.util.ILcdFeaturedDescriptor;

import java.util.Collections;

/**
 * A feature type for final approach paths that explicitly stores the
 * {@link com.luciad.datamodel.TLcdDataProperty properties}
 * of the given {@link com.luciad.datamodel.TLcdDataType DataType}.
 *
 * @see d
 * @see f
 */
public class FinalApproachPathModelDescriptor extends TLcdDataModelDescriptor implements ILcdFeaturedDescriptor {

  private final TLcdDataType dataType;

  public FinalApproachPathModelDescriptor(String aName, String aDisplayName, String aDescription, TLcdDataType aDataType){
    // The one data type fills both singleton sets, and its data model comes from the type itself.
    super(aName, aDisplayName, aDescription, aDataType.getDataModel(), Collections.singleton(aDataType),
          Collections.singleton(aDataType));
    dataType = aDataType;
  }

  @Override
  public int getFeatureCount() {
    return dataType.getProperties().size();
  }

  @Override
  public String getFeatureName(int index) {
    return ((TLcdDataProperty) dataType.getProperties().get(index)).getDisplayName();
  }

  @Override
  public int getFeatureIndex(String aFeatureName) {
    // When no property matches the name, indexOf gives -1. Indices follow property order, as in
    // ApproachDataObject.
    TLcdDataProperty property = TLcdAISDataTypes.getProperty(dataType, aFeatureName);
    return dataType.getProperties().indexOf(property);
  }

  @Override
  public Class getFeatureClass(int index) {
    // The feature class is the instance class of the property type.
    return ((TLcdDataProperty) dataType.getProperties().get(index)).getType().getInstanceClass();
  }
}
