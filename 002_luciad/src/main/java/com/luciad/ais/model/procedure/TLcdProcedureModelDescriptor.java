package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for {@link com.luciad.ais.model.ILcdAISFeatured} of type {@link com.luciad.ais.model.procedure.ILcdProcedure}.
 *
 */
public class TLcdProcedureModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Creates a new procedure model descriptor.
   * @param aSourceName the source name
   * @param aTypeName   the type name
   * @param aDisplayName the display name
   * @deprecated Use {@link #TLcdProcedureModelDescriptor(String, String, String, TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdProcedureModelDescriptor(String aSourceName,
                                      String aTypeName,
                                      String aDisplayName,
                                      String[] aFeatureNames,
                                      Class[] aFeatureClasses) {
    // Feature names and classes go unchanged to the hashed descriptor, and no data type is
    // supplied, unlike the replacement constructor.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a new procedure model descriptor.
   * @param aSourceName the source name
   * @param aTypeName   the type name
   * @param aDisplayName the display name
   * @param aElementType A data type element to use in this TLcdHashedFeaturedModelDesciptor.
   */
  public TLcdProcedureModelDescriptor(String aSourceName,
                                      String aTypeName,
                                      String aDisplayName,
                                      TLcdDataType aElementType) {
    // The element type is passed straight to the hashed descriptor; this class adds no checks of
    // its own.
    super(aSourceName, aTypeName, aDisplayName, aElementType);
  }
}
