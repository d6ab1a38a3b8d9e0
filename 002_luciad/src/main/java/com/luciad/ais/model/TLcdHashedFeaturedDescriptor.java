package com.luciad.ais.model;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.util.ILcdFeaturedDescriptor;

import java.util.Hashtable;
import java.util.Map;

/**
 * A TLcdHashedFeaturedDescriptor is an implementation of <code>ILcdFeaturedDescriptor</code> which
 * keeps the feature names in a Hashtable making searches with getFeatureIndex(String) perform faster.
 */
public class TLcdHashedFeaturedDescriptor implements ILcdFeaturedDescriptor {

  /**
   * Maps each feature name to its array index. With duplicate names the later index overwrites the
   * earlier one, so the map can be smaller than the arrays.
   */
  private Map<String, Integer> featureIndices;
  private String[] fFeatureNames;
  private Class<?>[] fFeatureClasses;

  /**
   * Creates a new TLcdHashedFeatureDescriptor with the feature names and classes
   * of the given data type.
   * @param aElementType the data type to retrieve the feature names and classes from.
   */
  public TLcdHashedFeaturedDescriptor(TLcdDataType aElementType) {
    this(extractFeatureNames(aElementType), extractFeatureClasses(aElementType));
  }
  
  /**
   * Creates a new TLcdHashedFeatureDescriptor with the given feature names
   * and the given classes
   * @param aFeatureNames the feature names
   * @param aFeatureClasses the feature classes
   */
  public TLcdHashedFeaturedDescriptor(String[] aFeatureNames, Class[] aFeatureClasses) {
    // A null on either side yields an empty descriptor rather than an exception, and the other
    // array is ignored.
    if (aFeatureNames == null || aFeatureClasses == null) {
      fFeatureNames = new String[0];
      fFeatureClasses = new Class[0];
    } else {
      if (aFeatureNames.length != aFeatureClasses.length) {
        throw new IllegalArgumentException("The number of feature names should be the " +
                                           "same as the number of feature classes.");
      }
      // The arrays are stored as given, not copied, so later changes by the caller alter names and
      // classes but not the index built below.
      fFeatureNames = aFeatureNames;
      fFeatureClasses = aFeatureClasses;
    }
    // Must run after both arrays are assigned, since the index is built from fFeatureNames.
    buildIndex();
  }

  /**
   * Creates a new TLcdHashedFeatureDescriptor with the feature names and classes
   * of the given featured descriptor.
   * This constructor copies the featured data from the descriptor. Keep IT in mind when you
   * change the features in the original descriptor.
   * @param aFeaturedDescriptor The featured descriptor that describes the features of this descriptor
   */
  public TLcdHashedFeaturedDescriptor(ILcdFeaturedDescriptor aFeaturedDescriptor) {

    fFeatureNames = new String[aFeaturedDescriptor.getFeatureCount()];
    fFeatureClasses = new Class[aFeaturedDescriptor.getFeatureCount()];

    for (int i = 0; i < aFeaturedDescriptor.getFeatureCount(); i++) {
      fFeatureNames[i] = aFeaturedDescriptor.getFeatureName(i);
      fFeatureClasses[i] = aFeaturedDescriptor.getFeatureClass(i);
    }
    buildIndex();
  }


  public int getFeatureCount() {
    // Counts array slots, so duplicate names do not lower the count.
    return fFeatureNames.length;
  }

  public String getFeatureName(int aIndex) {
    return fFeatureNames[aIndex];
  }

  public int getFeatureIndex(String aName) {
    Integer index = featureIndices.get(aName);
    return index == null ? -1 : index;
  }

  public Class getFeatureClass(int aIndex) {
    return fFeatureClasses[aIndex];
  }

  private void buildIndex() {
    if (fFeatureNames != null) {
      featureIndices = new Hashtable<String, Integer>(fFeatureNames.length);
      for (int j = 0; j < fFeatureNames.length; j++) {
        // Hashtable rejects null keys, so a null feature name throws NullPointerException here.
        featureIndices.put(fFeatureNames[j], new Integer(j));
      }
    }
  }

  private static String[] extractFeatureNames(TLcdDataType aElementType) {
    if (aElementType == TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return new String[0];
    } else {
      String[] result = new String[TLinAISDataObject.getFeatureCount(aElementType)];
      // Features are the last N properties of the type. Example: 7 properties and 3 features give
      // offset 4, so properties 4, 5 and 6 are used.
      int offset = aElementType.getProperties().size() - result.length;
      for (int i = 0; i < result.length; i++) {
        result[i] = ((TLcdDataProperty) aElementType.getProperties().get(i + offset)).getDisplayName();
      }
      return result;
    }
  }

  private static Class<?>[] extractFeatureClasses(TLcdDataType aElementType) {
    if (aElementType == TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      return new Class<?>[0];
    } else {
      Class<?>[] result = new Class[TLinAISDataObject.getFeatureCount(aElementType)];
      // Uses the same offset as extractFeatureNames, so names and classes line up index by index.
      int offset = aElementType.getProperties().size() - result.length;
      for (int i = 0; i < result.length; i++) {
        result[i] = ((TLcdDataProperty) aElementType.getProperties().get(i + offset)).getType().getInstanceClass();
      }
      return result;
    }
  }

}
