package com.luciad.ais.model.geoborder;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * The model descriptor that is used for geoborder models.
 */
public class TLcdGeoborderModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Constructs a new <code>TLcdGeoborderModelDescriptor</code>.
   *
   * @param aSourceName  the source name of the data model
   * @param aTypeName    the type name of the geoborder type
   * @param aDisplayName the display name for the model
   * @param aNames       the features names
   * @param aClasses     the features classes.
   * @deprecated use {@link #TLcdGeoborderModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdGeoborderModelDescriptor(String aSourceName,
                                      String aTypeName,
                                      String aDisplayName,
                                      String[] aNames,
                                      Class[] aClasses) {
    super(aSourceName, aTypeName, aDisplayName, aNames, aClasses);
  }

  /**
   * Constructs a new model descriptor for geoborder data objects of the given data type.
   *
   * @param aSourceName  the source name of the data model
   * @param aTypeName    the type name of the geoborder type
   * @param aDisplayName the display name for the model
   * @param aDataType    the base type of the geoborder objects
   */
  public TLcdGeoborderModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

}
