package com.luciad.ais.model.ama;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.TLcdDataModelDescriptor;
import com.luciad.util.ILcdFeaturedDescriptor;

import java.util.Collections;

/**
 * A model descriptor for minimum area altitude objects that is also a {@link com.luciad.util.ILcdFeaturedDescriptor}.
 * <p>
 * The indices of these features are determined by iterating over all the properties of the minimum area altitude data type.
 */
public class TLcdAreaMinimumAltitudeModelDescriptor extends TLcdDataModelDescriptor implements ILcdFeaturedDescriptor {

  private final TLcdDataType dataType;

  /**
   * Constructs a new model descriptor for minimum area altitude data objects of the given data type.
   *
   * @param aSourceName   the source name of the data model
   * @param aTypeName     the type name of the minimum area altitude type
   * @param aDisplayName  the display name for the model
   * @param aDataType     the base type of the minimum area altitude objects
   */
  public TLcdAreaMinimumAltitudeModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // The same data type serves as both the model type set and the instance type set.
    super(aSourceName, aTypeName, aDisplayName, aDataType.getDataModel(),
          Collections.singleton(aDataType), Collections.singleton(aDataType));
    this.dataType = aDataType;
  }

  /**
   * Feature indices follow the order of dataType.getProperties(). The count, name, index and class
   * lookups must all use that same list to stay consistent.
   */
  @Override
  public int getFeatureCount() {
    return dataType.getProperties().size();
  }

  @Override
  public String getFeatureName(int aIndex) {
    return dataType.getProperties().get(aIndex).getDisplayName();
  }

  /**
   * indexOf yields -1 when the looked-up property is not in the property list.
   */
  @Override
  public int getFeatureIndex(String aName) {
    TLcdDataProperty dataProperty = TLcdAISDataTypes.getProperty(dataType, aName);
    return dataType.getProperties().indexOf(dataProperty);
  }

  @Override
  public Class getFeatureClass(int aIndex) {
    TLcdDataProperty dataProperty = dataType.getProperties().get(aIndex);
    return dataProperty.getType().getInstanceClass();
  }
}
