package com.luciad.ais.model;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.util.FeatureIndex;

import java.util.Hashtable;
import java.util.Map;

/**
 * Simple implementation of the FeatureIndex interface.
 */
public class FeatureTable implements FeatureIndex {

  /**
   * Names of the feature table entries.
   */
  private String[] featureNames;

  /**
   * Classes of the feature table entries.
   */
  private Class<?>[] featureClasses;

  /**
   * The index (position) of elements in the feature table indexed by their feature name.
   */
  private Map<String, Integer> nameIndex;

  /**
   * Copy constructor.
   */
  public FeatureTable(FeatureIndex aFeatureTable) {
    super();
    // Fresh arrays are filled from the source, so later changes to the source table do not show
    // here.
    featureNames = new String[aFeatureTable.getFeatureCount()];
    featureClasses = new Class[aFeatureTable.getFeatureCount()];
    for (int i = 0; i < aFeatureTable.getFeatureCount(); i++) {
      featureNames[i] = aFeatureTable.getFeatureName(i);
      featureClasses[i] = aFeatureTable.getFeatureClass(i);
    }
    buildNameIndex();
  }

  public FeatureTable(TLcdDataType aDataType) {
    this(featureNamesOf(aDataType), featureClassesOf(aDataType));
  }

  /**
   * Creates an instance of FeatureTable using the given names and classes.
   */
  public FeatureTable(String[] aFeatureNames, Class[] aFeatureClasses) {
    super();
    // A null names or classes array gives an empty table instead of an error. Arrays of different
    // lengths are rejected.
    if (aFeatureNames == null || aFeatureClasses == null) {
      featureNames = new String[0];
      featureClasses = new Class[0];
    } else if (aFeatureNames.length != aFeatureClasses.length) {
      throw new IllegalArgumentException("The number of feature names should be the same as the number of feature classes.");
    } else {
      // The arrays are kept as given, not copied. The name index is built only once below, so
      // changing a name in the array afterwards leaves indexOfFeature out of step.
      featureNames = aFeatureNames;
      featureClasses = aFeatureClasses;
    }
    buildNameIndex();
  }

  // FeatureIndex operations

  @Override
  public int getFeatureCount() {
    // Counts array slots, so duplicate names are all counted. For a repeated name, indexOfFeature
    // returns the last position of that name.
    return featureNames.length;
  }

  @Override
  public String getFeatureName(int aIndex) {
    return featureNames[aIndex];
  }

  @Override
  public int indexOfFeature(String aFeatureName) {
    Integer index = nameIndex.get(aFeatureName);
    // Returns -1 for a name that is not in the table.
    return (index == null ? -1 : index);
  }

  @Override
  public Class getFeatureClass(int aIndex) {
    return featureClasses[aIndex];
  }

  // Implementation

  private void buildNameIndex() {
    if (featureNames != null) {
      nameIndex = new Hashtable<>(featureNames.length);
      for (int i = 0; i < featureNames.length; i++) {
        // Hashtable rejects null keys, so a null feature name throws NullPointerException here.
        nameIndex.put(featureNames[i], i);
      }
    }
  }

  // The features are the data type's own properties, found at the end of its property list.
  private static String[] featureNamesOf(TLcdDataType aDataType) {
    if (aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE) return new String[0];
    String[] featureNames = new String[DataObjectUtil.countOwnProperties(aDataType)];
    // Example: a type with 7 properties, 3 of them its own, gives offset 4, so the features are
    // properties 4, 5 and 6 in that order.
    int offset = aDataType.getProperties().size() - featureNames.length;
    for (int i = 0; i < featureNames.length; ++i) {
      TLcdDataProperty property = (TLcdDataProperty) aDataType.getProperties().get(i + offset);
      featureNames[i] = property.getDisplayName();
    }
    return featureNames;
  }

  private static Class<?>[] featureClassesOf(TLcdDataType aDataType) {
    if (aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE) return new Class[0];
    Class[] featureClasses = new Class[DataObjectUtil.countOwnProperties(aDataType)];
    // Uses the same offset as featureNamesOf, so class i belongs to name i.
    int offset = aDataType.getProperties().size() - featureClasses.length;
    for (int i = 0; i < featureClasses.length; ++i) {
      TLcdDataProperty property = (TLcdDataProperty) aDataType.getProperties().get(i + offset);
      featureClasses[i] = property.getType().getInstanceClass();
    }
    return featureClasses;
  }
}
