/*
 * Maps AIS data-model properties onto positional feature slots and reads display names from
 * property annotations. A type's own properties are those added below its nearest ancestor that
 * belongs to the AIS data model. countOwnProperties sizes the value arrays and featureIndex turns
 * a property into a slot number, so both rely on inherited properties coming first in the property
 * list. The get and set helpers check the property against the data object before touching the
 * slot, and the by-name helpers fall back to a positional index for objects of unknown type.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.PropertyAnnotation;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataPropertyBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.datamodel.DataModelUtil;
import com.luciad.util.Featured;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal utility class for AIS data objects.
 */
public class DataObjectUtil {

  public static Object[] newValueArray(TLcdDataType aDataType) {
    return new Object[countOwnProperties(aDataType)];
  }

  /**
   * The walk starts at aDataType itself, so a type that is in the AIS model has 0 own properties,
   * as does a type with no AIS ancestor. Example: 12 properties over an AIS ancestor with 9 gives
   * 3.
   */
  public static int countOwnProperties(TLcdDataType aDataType) {
    TLcdDataType type = aDataType;
    while (type != null && type.getDataModel() != AisDataModel.getDataModel()) {
      type = type.getSuperType();
    }
    if (type != null) {
      return aDataType.getProperties().size() - type.getProperties().size();
    } else {
      return 0;
    }
  }

  /**
   * The property is validated against aDataObject, but the value is read from aObject at the slot
   * featureIndex computes.
   */
  public static Object getFeatureValue(ILcdDataObject aDataObject, TLcdDataProperty aProperty, Featured aObject) {
    DataModelUtil.checkProperty(aDataObject, aProperty);
    int index = featureIndex(aProperty);
    return aObject.getFeature(index);
  }

  /**
   * Unlike countOwnProperties, the walk starts at the declaring type's supertype and has no null
   * check, so an AIS ancestor must exist. Example: index 10 above an ancestor with 9 properties
   * maps to feature slot 1.
   */
  public static int featureIndex(TLcdDataProperty aProperty) {
    TLcdDataType type = aProperty.getDeclaringType().getSuperType();
    while (type.getDataModel() != AisDataModel.getDataModel()) {
      type = type.getSuperType();
    }
    return aProperty.getIndex() - type.getProperties().size();
  }

  public static void setFeatureValue(ILcdDataObject aDataObject, TLcdDataProperty aProperty, Object aValue, Featured aObject) {
    DataModelUtil.checkProperty(aDataObject, aProperty);
    int index = featureIndex(aProperty);
    aObject.setFeature(index, aValue);
  }

  /**
   * Never returns normally; the Object return type lets callers use it as a return expression.
   */
  public static Object failGet(TLcdDataProperty aProperty) {
    throw new IllegalArgumentException("Unable to get value for property " + aProperty);
  }

  public static void failSet(TLcdDataProperty aProperty) {
    throw new IllegalArgumentException("Unable to set value for property " + aProperty);
  }

  /**
   * The type must carry a PropertyAnnotation; names come back in the annotation's property order.
   */
  public static String[] displayNames(TLcdDataType aType) {
    List<TLcdDataProperty> properties = ((PropertyAnnotation) aType.getAnnotation(PropertyAnnotation.class)).getProperties();
    String[] displayNames = new String[properties.size()];
    for (int i = 0; i < displayNames.length; i++) {
      displayNames[i] = properties.get(i).getDisplayName();
    }
    return displayNames;
  }

  public static List<String> displayNameList(TLcdDataType aType) {
    List<TLcdDataProperty> properties = ((PropertyAnnotation) aType.getAnnotation(PropertyAnnotation.class)).getProperties();
    List<String> displayNames = new ArrayList<String>(properties.size());
    for (TLcdDataProperty property : properties) {
      displayNames.add(property.getDisplayName());
    }
    return displayNames;
  }

  /**
   * For a known data type the value is written through the named property and aIndex is ignored;
   * the unknown type has no properties to look up, so the object is cast to Featured and written
   * at aIndex.
   */
  public static void setValueByName(ILcdDataObject aDataObject, String aName, int aIndex, Object aValue) {
    if (aDataObject.getDataType() != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      aDataObject.setValue(
          AisDataModel.findProperty(aDataObject.getDataType(), aName),
          aValue
      );
    } else {
      Featured object = (Featured) aDataObject;
      object.setFeature(aIndex, aValue);
    }
  }

  public static Object getValueByName(ILcdDataObject aDataObject, String aName, int aIndex) {
    if (aDataObject.getDataType() != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return aDataObject.getValue(AisDataModel.findProperty(aDataObject.getDataType(), aName));
    } else {
      Featured object = (Featured) aDataObject;
      return object.getFeature(aIndex);
    }
  }

  public static String[] ownDisplayNames(TLcdDataType aType) {
    TLcdDataType supertype = aType.getSuperType();
    while (supertype.getDataModel() != AisDataModel.getDataModel()) {
      supertype = supertype.getSuperType();
    }
    int n = aType.getProperties().size() - supertype.getProperties().size();
    // A trailing geodetic datum property is excluded. Example: 14 properties over an AIS ancestor
    // with 10, with a datum last, gives n = 3, the names of properties 10 to 12.
    if (aType.getProperties().get(aType.getProperties().size() - 1).getType() == AisDataModel.geodeticDatumType) {
      n--;
    }
    String[] displayNames = new String[n];
    for (int i = 0; i < displayNames.length; i++) {
      displayNames[i] = aType.getProperties().get(supertype.getProperties().size() + i).getDisplayName();
    }
    return displayNames;
  }

  /**
   * The display name is set only when the converted property name differs, so the original text
   * stays visible; addNamedPropertyByType does the same with a type name.
   */
  public static TLcdDataPropertyBuilder addNamedProperty(TLcdDataTypeBuilder aTypeBuilder, String aPropertyName, TLcdDataType aDataType, TLcdDataModelDisplayNameProvider aDisplayNameProvider) {
    String propertyName = DataModelUtil.toPropertyName(aPropertyName);
    TLcdDataPropertyBuilder propertyBuilder = aTypeBuilder.addProperty(propertyName, aDataType);
    if (!propertyName.equals(aPropertyName)) {
      aDisplayNameProvider.setDisplayName(propertyBuilder, aPropertyName);
    }
    return propertyBuilder;
  }

  public static TLcdDataPropertyBuilder addNamedPropertyByType(TLcdDataTypeBuilder aTypeBuilder, String aPropertyName, String aDataTypeName, TLcdDataModelDisplayNameProvider aDisplayNameProvider) {
    String propertyName = DataModelUtil.toPropertyName(aPropertyName);
    TLcdDataPropertyBuilder propertyBuilder = aTypeBuilder.addProperty(propertyName, aDataTypeName);
    if (!propertyName.equals(aPropertyName)) {
      aDisplayNameProvider.setDisplayName(propertyBuilder, aPropertyName);
    }
    return propertyBuilder;
  }
}
