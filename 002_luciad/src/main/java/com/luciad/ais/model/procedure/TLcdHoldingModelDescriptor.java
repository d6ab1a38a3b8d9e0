package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * {@link ILcdModelDescriptor} for holdings data models.
 *
 */
public class TLcdHoldingModelDescriptor extends TLcdHashedFeaturedModelDescriptor {
  /**
   * Create a holding model descriptor.
   *
   * @param aSourceName  the source name for the model
   * @param aTypeName    the type name for the model
   * @param aDisplayName the display name for the model
   * @param aDataType    The data type for the data model
   */
  public TLcdHoldingModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    // Passes the data type through unchanged; this class adds no checks of its own.
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

  /**
   * Create a holding model descriptor.
   *
   * @param aSourceName    the source name for the model
   * @param aTypeName      the type name for the model
   * @param aDisplayName   the display name for the model
   * @param aFeatureNames  The names of the features for the {@link ILcdHolding}s
   * @param aFeatureClasses The classes of the features for the {@link ILcdHolding}s
   */
  @Deprecated
  public TLcdHoldingModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Feature names and classes go to the superclass as given, with no checks added here.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

}
