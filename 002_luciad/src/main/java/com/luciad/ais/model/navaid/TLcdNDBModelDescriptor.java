package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * <p>Represents a model descriptor for NDBs.</p>
 *
 * @see ILcdNavaid
 */
public class TLcdNDBModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Instantiates a <code>TLcdNDBModelDescriptor</code> with the given arguments.
   *
   * @param aSourceName      the name of the model, for example, a file path or a URL
   * @param aTypeName        identifies the type of model descriptor
   * @param aDisplayName     the name of the model descriptor
   * @param aFeatureNames    an array containing the names of the supported features.
   *                         Contents: objects of type String.
   * @param aFeatureClasses  an array containing the classes associated with the supported features.
   *                         Contents: objects of type Class.
   * @deprecated use the appropriate constructor
   */
  @Deprecated
  public TLcdNDBModelDescriptor(String aSourceName, String aTypeName,
                                String aDisplayName,
                                String[] aFeatureNames, Class[] aFeatureClasses) {
    // Passes the name and class arrays on unchanged; this constructor itself checks neither array,
    // for instance that both have the same length.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Instantiates a <code>TLcdNDBModelDescriptor</code> with the values specified by the given
   * <code>ILcdFeaturedDescriptor</code>.
   * <p/>
   *
   * @param aSourceName        the name of the model, for example, a file path or a URL
   * @param aTypeName          identifies the type of model descriptor
   * @param aDisplayName       the name of the model descriptor
   * @param aFeaturedDescriptor       the featured descriptor containing the feature names and feature classes
   * @see ILcdFeaturedDescriptor
   * @deprecated use the appropriate constructor
   */
  @Deprecated
  public TLcdNDBModelDescriptor(String aSourceName, String aTypeName,
                                String aDisplayName,
                                ILcdFeaturedDescriptor aFeaturedDescriptor) {
    // Forwards the featured descriptor as given; no feature names or classes are read or altered
    // here.
    super(aSourceName, aTypeName, aDisplayName, aFeaturedDescriptor);
  }

  /**
   * Instantiates a <code>TLcdNDBModelDescriptor</code> with the values specified by the given
   * <code>TLcdDataType</code>.
   *
   * @param aSourceName  the name of the model, for example, a file path or a URL
   * @param aTypeName    identifies the type of model descriptor
   * @param aDisplayName the name of the model descriptor
   * @param aDataType    the data type containing the properties.
   * @see TLcdDataType
   */
  public TLcdNDBModelDescriptor(String aSourceName, String aTypeName,
                                String aDisplayName,
                                TLcdDataType aDataType) {
    // The only constructor that is not deprecated. The data type is forwarded unchecked; unlike
    // the TLcdTACAN and TLcdVOR constructors, nothing here requires a particular AIS data type or
    // one of its subtypes.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

}
