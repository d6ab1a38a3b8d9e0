package com.luciad.ais.model;

import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.model.TLinDataModelDescriptorUtil;
import com.luciad.model.ILcdDataModelDescriptor;
import com.luciad.model.TLcdModelDescriptor;
import com.luciad.util.ILcdFeaturedDescriptor;

import java.util.Set;

/**
 * A TLcdHashedFeaturedModelDescriptor is an implementation of <code>ILcdFeaturedDescriptor</code> which
 * keeps the feature names in a Hashtable making searches with getFeatureIndex(String) perform faster.
 */
public class TLcdHashedFeaturedModelDescriptor extends TLcdModelDescriptor implements ILcdDataModelDescriptor, ILcdFeaturedDescriptor {

  private TLcdHashedFeaturedDescriptor featureDescriptor;
  /**
   * Only the element-type constructor replaces this default. With the deprecated constructors,
   * getDataModel and getModelElementTypes report the unknown type.
   */
  private TLcdDataType elementType = TLcdUnknownDataTypes.UNKNOWN_TYPE;

  /**
   * Creates a new TLcdHashedFeatureModelDescriptor with the given names, the given feature names
   * and the given classes
   * @param aSourceName The source name
   * @param aTypeName The type name on the source
   * @param aDisplayName The user-friendly name of the model descriptor
   * @param aFeatureNames the feature names
   * @param aFeatureClasses the feature classes
   * @deprecated Use the TLcdHashedFeatureModelDescriptor(String aSourceName, String aTypeName,
   * String aDisplayName, TLcdDataType aElementType) constructor instead.
   */
  @Deprecated
  public TLcdHashedFeaturedModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                           String[] aFeatureNames, Class[] aFeatureClasses) {
    super(aSourceName, aTypeName, aDisplayName);
    // The arrays are kept by the feature descriptor without copying. A null array gives zero
    // features.
    featureDescriptor = new TLcdHashedFeaturedDescriptor(aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a new TLcdHashedFeatureModelDescriptor with the given names and the
   * featured descriptor from where to take the feature names and classes.
   * This constructor copies the featured data from the descriptor. Keep IT in mind when you
   * change the features in the original descriptor.
   * @param aSourceName The source name
   * @param aTypeName The type name on the source
   * @param aDisplayName The user-friendly name of the model descriptor
   * @param aModelDescriptor The featured descriptor that describes the features of this descriptor
   * @deprecated Use the TLcdHashedFeatureModelDescriptor(String aSourceName, String aTypeName,
   *             String aDisplayName, TLcdDataType aElementType) constructor instead.
   */
  @Deprecated
  public TLcdHashedFeaturedModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                           ILcdFeaturedDescriptor aModelDescriptor) {
    super(aSourceName, aTypeName, aDisplayName);
    featureDescriptor = new TLcdHashedFeaturedDescriptor(aModelDescriptor);
  }

  /**
   * Creates a new TLcdHashedFeatureModelDescriptor with the given names and the
   * element type from where to take the features.
   * This constructor copies the data from the element type <code>aElementType</code>. If the type
   * changes afterwards, this will not be reflected in this model descriptor, and the model
   * descriptor is no longer consistent with the type.
   * @param aSourceName The source name
   * @param aTypeName The type name on the source
   * @param aDisplayName The user-friendly name of the model descriptor
   * @param aElementType the data type that contains information of the features of the model
   */
  public TLcdHashedFeaturedModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                           TLcdDataType aElementType) {
    super(aSourceName, aTypeName, aDisplayName);
    // Built before elementType is assigned. Later changes to aElementType do not reach this copy.
    featureDescriptor = new TLcdHashedFeaturedDescriptor(aElementType);
    elementType = aElementType;
  }

  @Override
  public TLcdDataModel getDataModel() {
    // With the deprecated constructors this is the data model of the unknown type.
    return elementType.getDataModel();
  }

  @Override
  public Set<TLcdDataType> getModelElementTypes() {
    // Always exactly one element type: the given type or the unknown type.
    return TLinDataModelDescriptorUtil.getSingletonSet(elementType);
  }

  public Set<TLcdDataType> getModelTypes() {
    // Returns null, not an empty set, so callers must check for null.
    return null;
  }

  /**
   * All feature queries go to the descriptor built at construction time.
   */
  public int getFeatureCount() {
    return featureDescriptor.getFeatureCount();
  }

  public String getFeatureName(int aIndex) {
    return featureDescriptor.getFeatureName(aIndex);
  }

  public int getFeatureIndex(String aName) {
    return featureDescriptor.getFeatureIndex(aName);
  }

  public Class getFeatureClass(int aIndex) {
    return featureDescriptor.getFeatureClass(aIndex);
  }

}
