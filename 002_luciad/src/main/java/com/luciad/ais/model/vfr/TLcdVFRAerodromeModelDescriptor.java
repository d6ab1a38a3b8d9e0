package com.luciad.ais.model.vfr;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * A {@link ILcdModelDescriptor model descriptor} for VFR aerodrome.
 *
 * @see TLcdHashedFeaturedModelDescriptor
 */
public class TLcdVFRAerodromeModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Constructs a new featured model descriptor for VFR aerodrome.
   *
   * @param aSourceName   a descriptive name for the source.
   * @param aTypeName     a descriptive name for the type classified by the model.
   * @param aDisplayName  the name of the descriptor.
   * @param aFeatureNames names of the extra fields represented by the featured objects
   * @param aFeatureClasses classes of the extra fields represented by the featured objects
   */
  @Deprecated
  public TLcdVFRAerodromeModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Deprecated path that describes the extra fields by name and class arrays instead of a data
    // type. All arguments go unchanged to the super class.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Constructs a new featured model descriptor for VFR aerodrome.
   *
   * @param aSourceName   a descriptive name for the source.
   * @param aTypeName     a descriptive name for the type classified by the model.
   * @param aDisplayName  the name of the descriptor.
   * @param aConstraintDataType a data type for which all data objects must be instances of
   */
  public TLcdVFRAerodromeModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aConstraintDataType) {
    // All arguments go unchanged to the super class. This class adds no state or behavior of its
    // own.
    super(aSourceName, aTypeName, aDisplayName, aConstraintDataType);
  }
}
