package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * Represents a {@link com.luciad.util.ILcdModelDescriptor} for TACANs.
 */
public class TLcdTACANModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Instantiates a <code>TLcdTACANModelDescriptor</code>.
   *
   * @param aSourceName     The name of the model.
   * @param aTypeName       The name of the type of model.
   * @param aDisplayName    The name to be used for display purposes.
   * @param aFeatureNames   The names of all features this model descriptor describes.
   * @param aFeatureClasses The classes of these features.
   * @deprecated use the appropriate constructor
   */
  @Deprecated
  public TLcdTACANModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                  String[] aFeatureNames, Class[] aFeatureClasses) {
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Instantiates a <code>TLcdTACANModelDescriptor</code> with the values specified by the given
   * <code>ILcdFeaturedDescriptor</code>.
   *
   * @param aSourceName        the name of the model, for example, a file path or a URL
   * @param aTypeName          identifies the type of model descriptor
   * @param aDisplayName       the name of the model descriptor
   * @param aFeaturedDescriptor      the featured descriptor containing the feature names and feature classes
   * @see ILcdFeaturedDescriptor
   * @deprecated use the appropriate constructor
   */
  @Deprecated
  public TLcdTACANModelDescriptor( String aSourceName, String aTypeName, String aDisplayName,
                                   ILcdFeaturedDescriptor aFeaturedDescriptor ) {
    super( aSourceName, aTypeName, aDisplayName, aFeaturedDescriptor );
  }

  /**
   * Instantiates a <code>TLcdTACANModelDescriptor</code> with the values specified by the given
   * <code>TLcdDataType</code>.
   *
   * @param aSourceName    the name of the model, for example, a file path or a URL
   * @param aTypeName       identifies the type of model descriptor
   * @param aDisplayName    the name of the model descriptor
   * @param aDataType the data type containing the properties.
   * @see TLcdDataType
   */
  public TLcdTACANModelDescriptor( String aSourceName, String aTypeName, String aDisplayName,
                                   TLcdDataType aDataType ) {
    super( aSourceName, aTypeName, aDisplayName, aDataType );
  }
}
