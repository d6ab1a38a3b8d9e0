package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * <p>The model descriptor of <code>TLcdProcedureTrajectory</code> domain objects.
 */
public class TLcdProcedureTrajectoryModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Use  {@link #TLcdProcedureTrajectoryModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
   *
   * @param aSourceName   the data source name
   * @param aTypeName     the type name
   * @param aDisplayName  the display name
   * @param aFeatureNames the feature names
   * @param aFeatureTypes the feature types
   */
  @Deprecated
  public TLcdProcedureTrajectoryModelDescriptor(String aSourceName,
                                                String aTypeName,
                                                String aDisplayName,
                                                String[] aFeatureNames,
                                                @SuppressWarnings("rawtypes") Class[] aFeatureTypes) {
    // Describes elements through feature names and types; the data-type constructor is the
    // replacement.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureTypes);
  }

  /**
   * Constructs a new instance.
   *
   * @param aSourceName  the data source name
   * @param aTypeName    the type name
   * @param aDisplayName the display name
   * @param aElementType the {@link com.luciad.datamodel.TLcdDataType} used to construct objects
   */
  public TLcdProcedureTrajectoryModelDescriptor(String aSourceName,
                                                String aTypeName,
                                                String aDisplayName,
                                                TLcdDataType aElementType) {
    // Elements are described by the given data type.
    super(aSourceName, aTypeName, aDisplayName, aElementType);
  }
}
