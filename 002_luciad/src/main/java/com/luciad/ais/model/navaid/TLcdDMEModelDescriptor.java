package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * A model descriptor for a DME model.
 */
public class TLcdDMEModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Creates a model descriptor from feature names and feature classes.
   *
   * @param aSourceName type name.
   * @param aTypeName type description.
   * @param aDisplayName nice name.
   * @param aNames feature names.
   * @param aClasses feature classes.
   * @deprecated Use {@link #TLcdDMEModelDescriptor(String, String, String, TLcdDataType)} instead
   */
  @Deprecated
  public TLcdDMEModelDescriptor( String aSourceName, String aTypeName, String aDisplayName, String[] aNames, Class[] aClasses ) {
    // Both arrays are handed to the superclass exactly as given.
    super( aSourceName, aTypeName, aDisplayName, aNames, aClasses );
  }

  /**
   * Creates a model descriptor from a featured descriptor.
   *
   * @param aSourceName type name.
   * @param aTypeName type description.
   * @param aDisplayName nice name.
   * @param aFeaturedDescriptor featured descriptor.
   * @deprecated Use {@link #TLcdDMEModelDescriptor(String, String, String, TLcdDataType)} instead
   */
  @Deprecated
  public TLcdDMEModelDescriptor( String aSourceName, String aTypeName, String aDisplayName, ILcdFeaturedDescriptor aFeaturedDescriptor ) {
    // The features are described by aFeaturedDescriptor rather than by a data type.
    super( aSourceName, aTypeName, aDisplayName, aFeaturedDescriptor );
  }

  /**
   * Creates a new instance of a model descriptor that describes models with objects of the type
   * defined by the given parameters.
   * @param aSourceName the name of the data source
   * @param aTypeName the name of the data type
   * @param aDisplayName the name of the data source that can be shown to the user
   * @param aDataType the data type that enumerates the features of the objects in the
   * model for which this model descriptor describes
   */
  public TLcdDMEModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // This is the preferred constructor. The data type enumerates the features, so no separate
    // names, classes or featured descriptor are needed.
    super( aSourceName, aTypeName, aDisplayName, aDataType );
  }
}
