package com.luciad.internal.ais.model;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.TLcdAISKeyPropertiesAnnotation;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataPropertyBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.util.ILcdFeatured;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that map data properties onto feature arrays. Feature slots cover only the
 * properties a type adds beyond its nearest ancestor from the AIS data model, so that ancestor's
 * property count is the offset of slot 0.
 */
public class TLinAISDataObject {

  /**
   * Returns an array, with the right size corresponding to
   * the properties of the data type. </p>
   *
   * @param aDataType the type of an ILcdDataObject
   *
   * @return the features arrays matching the domain properties
   * of the type. All array properties will be initialized to
   * null by default.
   */
  public static Object[] createFeatureArray(TLcdDataType aDataType) {
    return new Object[getFeatureCount(aDataType)];
  }

  /**
   * Returns the number of features (attributes) of the specified data type.
   *
   * @param aDataType the type of an <code>ILcdDataObject</code>
   *
   * @return the number of features that are required for storing information regarding all properties of the
   *         specified data type.
   */
  public static int getFeatureCount(TLcdDataType aDataType) {
    // The walk starts at the type itself and stops at the first type of the AIS data model;
    // without one the count is 0. Example: 12 properties, 9 of them from the AIS ancestor, gives 3
    // features.
    TLcdDataType superType = aDataType;
    while (superType != null && superType.getDataModel() != TLcdAISDataTypes.getDataModel()) {
      superType = superType.getSuperType();
    }
    if (superType != null) {
      return aDataType.getProperties().size() - superType.getProperties().size();
    } else {
      return 0;
    }
  }

  /**
   * <p>Retrieves the value of the given property from the datamodel and features arrays.
   * </p>
   * <p>This method assumes that the caller has already validated at a higher level
   * that the given property is part of the set of the <code>aDataObject</code>'s properties.
   * However, this method does validate that the given property is not a property
   * from the AIS data model itself (e.g. {@link com.luciad.ais.model.TLcdAISDataTypes#Server_Contact_Address}).
   * This method will throw an exception if that would be the case.
   * </p>
   *
   * @param aDataObject the datamodel instance to obtain the value from
   * @param aProperty   the property to obtain the value for
   * @param aFeatured   the specified featured instance to obtain the value from
   *
   * @return the property's value
   */
  public static Object getValue(ILcdDataObject aDataObject, TLcdDataProperty aProperty, ILcdFeatured aFeatured) {
    TLinDataObjectHelper.validateProperty(aDataObject, aProperty);
    int index = getFeatureIndex(aProperty);
    return aFeatured.getFeature(index);
  }

  /**
   * The walk starts at the declaring type's supertype, and the declaring type must have an
   * ancestor from the AIS data model. Example: property index 10 with an AIS ancestor holding 9
   * properties maps to feature 1.
   */
  public static int getFeatureIndex(TLcdDataProperty aProperty) {
    TLcdDataType superType = aProperty.getDeclaringType().getSuperType();
    while (superType.getDataModel() != TLcdAISDataTypes.getDataModel()) {
      superType = superType.getSuperType();
    }
    return aProperty.getIndex() - superType.getProperties().size();
  }

  /**
   * <p>Sets the value of the given property in the datamodel and features arrays.</p>
   * <p>This method assumes that the caller has already validated at a higher level
   * that the given property is part of the set of the <code>aDataObject</code>'s properties.
   * However, this method does validate that the given property is not a property
   * from the AIS data model itself (e.g. {@link com.luciad.ais.model.TLcdAISDataTypes#Server_Contact_Address}).
   * This method will throw an exception if that would be the case.
   * </p>
   *
   * @param aDataObject the datamodel instance to set the value on
   * @param aProperty   the property to set the value for
   * @param aValue      the new value for the property
   * @param aFeatured   the specified featured instance to set the value for
   */
  public static void setValue(ILcdDataObject aDataObject, TLcdDataProperty aProperty, Object aValue, ILcdFeatured aFeatured) {
    TLinDataObjectHelper.validateProperty(aDataObject, aProperty);

    aFeatured.setFeature(getFeatureIndex(aProperty), aValue);
  }

  /**
   * To be called if getValue(TLcdAISDataObject, ALcdAISFeatured) would be passed
   * a property that is not specific to the data model of the featured object.
   */
  public static Object getIllegalValue(TLcdDataProperty aProperty) {
    throw new IllegalArgumentException("Unable to get value for property " + aProperty);
  }

  /**
   * To be called if setValue(TLcdAISDataObject, Object, ALcdAISFeatured) would be passed
   * a property that is not specific to the data model of the featured object.
   */
  public static void setIllegalValue(TLcdDataProperty aProperty) {
    throw new IllegalArgumentException("Unable to set value for property " + aProperty);
  }

  public static String[] getKeyFeatureNames(TLcdDataType aDataType) {
    // The type must carry a TLcdAISKeyPropertiesAnnotation; names come back as display names, in
    // the annotation's order.
    List<TLcdDataProperty> keyProperties = aDataType.getAnnotation(TLcdAISKeyPropertiesAnnotation.class).getKeyProperties();

    String[] keyFeatureNames = new String[keyProperties.size()];

    for (int i = 0; i < keyFeatureNames.length; i++) {
      keyFeatureNames[i] = keyProperties.get(i).getDisplayName();
    }

    return keyFeatureNames;
  }

  /**
   * Same names and order as getKeyFeatureNames, returned as a list.
   */
  public static List<String> getKeyFeatureNamesAsList(TLcdDataType aDataType) {
    List<TLcdDataProperty> keyProperties = aDataType.getAnnotation(TLcdAISKeyPropertiesAnnotation.class).getKeyProperties();
    List<String> result = new ArrayList<String>(keyProperties.size());

    for (TLcdDataProperty p : keyProperties) {
      result.add(p.getDisplayName());
    }

    return result;
  }

  /**
   * Typed objects are updated through the data model by name. Only objects of the unknown type
   * fall back to the raw feature index, and they must then be ILcdFeatured.
   */
  public static void setProperty(ILcdDataObject aObject, String aName, int aFeatureIndex, Object aValue) {
    if (aObject.getDataType() != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      aObject.setValue(TLcdAISDataTypes.getProperty(aObject.getDataType(), aName), aValue);
    } else {
      ((ILcdFeatured) aObject).setFeature(aFeatureIndex, aValue);
    }
  }

  /**
   * Returns the value of this data object for a given domain property.
   *
   * @param aName         the name of the domain property of the {@link com.luciad.ais.model.TLcdAISDataTypes} model
   * @param aFeatureIndex the index of the corresponding feature as provided by the featured descriptor of this data object
   *
   * @return the value of the property
   *
   * @see com.luciad.datamodel.ILcdDataObject#getValue(com.luciad.datamodel.TLcdDataProperty)
   */
  public static Object getProperty(ILcdDataObject aObject, String aName, int aFeatureIndex) {
    // Same dispatch as setProperty: by property name for known types, by feature index for the
    // unknown type.
    if (aObject.getDataType() != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return aObject.getValue(TLcdAISDataTypes.getProperty(aObject.getDataType(), aName));
    } else {
      return ((ILcdFeatured) aObject).getFeature(aFeatureIndex);
    }
  }

  /**
   * Lists display names of the properties added after the AIS ancestor, in property order.
   * Example: 12 properties, 9 inherited and a final GeodeticDatum property, gives 2 names. As in
   * getFeatureIndex, the walk starts at the supertype.
   */
  public static String[] getDefaultFeaturesToBeDecoded(TLcdDataType aDataType) {
    TLcdDataType superType = aDataType.getSuperType();
    while (superType.getDataModel() != TLcdAISDataTypes.getDataModel()) {
      superType = superType.getSuperType();
    }

    int featureCount = aDataType.getProperties().size() - superType.getProperties().size();
    if (aDataType.getProperties().get(aDataType.getProperties().size() - 1).getType() == TLcdAISDataTypes.GeodeticDatum) {
      // A final property of the GeodeticDatum type is not decoded.
      featureCount--;
    }

    String[] result = new String[featureCount];
    for (int i = 0; i < result.length; i++) {
      result[i] = aDataType.getProperties().get(superType.getProperties().size() + i).getDisplayName();
    }
    return result;
  }

  /**
   * The property is registered under the escaped name; the provider gets the original text as
   * display name only when escaping changed it.
   */
  public static TLcdDataPropertyBuilder addProperty(TLcdDataTypeBuilder aTypeBuilder, String aName, TLcdDataType aDataType,
                                                    TLcdDataModelDisplayNameProvider aProvider) {
    String escaped = TLinDataObjectHelper.escape(aName);
    TLcdDataPropertyBuilder result = aTypeBuilder.addProperty(escaped, aDataType);

    if (!escaped.equals(aName)) {
      aProvider.setDisplayName(result, aName);
    }

    return result;
  }

  /**
   * Same as the overload above, with the property type given by name.
   */
  public static TLcdDataPropertyBuilder addProperty(TLcdDataTypeBuilder aTypeBuilder, String aName, String aDataType,
                                                    TLcdDataModelDisplayNameProvider aProvider) {
    String escaped = TLinDataObjectHelper.escape(aName);
    TLcdDataPropertyBuilder result = aTypeBuilder.addProperty(escaped, aDataType);

    if (!escaped.equals(aName)) {
      aProvider.setDisplayName(result, aName);
    }
    return result;
  }
}
