package com.luciad.ais.model.vfr;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * A {@link ILcdModelDescriptor model descriptor} for VFR Offset.
 *
 * @see TLcdHashedFeaturedModelDescriptor
 */
public class TLcdVFROffsetModelDescriptor extends TLcdHashedFeaturedModelDescriptor{

  /**
   * Constructs a new featured model descriptor for VFR Offset.
   *
   * @param aSourceName     a descriptive name for the source.
   * @param aTypeName       a descriptive name for the type classified by the model.
   * @param aDisplayName    the name of the descriptor.
   * @param aFeatureNames   names of the extra fields represented by the featured objects
   * @param aFeatureClasses classes of the extra fields represented by the featured objects
   * @deprecated use {@link #TLcdVFROffsetModelDescriptor(String, String, String, TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdVFROffsetModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Deprecated form that describes the extra fields by name and class arrays. All arguments go
    // unchanged to the super class.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Constructs a new featured model descriptor for VFR Offset.
   *
   * @param aSourceName  the name of the data source.
   * @param aTypeName    the name of the type.
   * @param aDisplayName the display name.
   * @param aElementType The data type of the model elements
   */
  public TLcdVFROffsetModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aElementType) {
    // Preferred form taking the element data type. Like the other constructor, it adds nothing
    // beyond the super class.
    super(aSourceName, aTypeName, aDisplayName, aElementType);
  }

}
