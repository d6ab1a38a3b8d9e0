package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * A descriptor bundle that describes a source of aerodromes and the properties of a retrieved aerodrome object.
 * <p>
 * It can also hold a descriptor for collocated aerodromes.
 */
public class TLcdAerodromeModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * Stays null until the setter is called, because neither constructor assigns it. Null means no
   * collocated aerodrome descriptor is available.
   */
  private ILcdFeaturedDescriptor collocatedAerodromeDescriptor;

  /**
   * Creates a <code>{@link TLcdAerodromeModelDescriptor}</code> with the specified
   * constructor argument.
   * @param aSourceName the source name
   * @param aTypeName the mnemonic type name
   * @param aDisplayName the display name
   * @param aFeatureNames the feature names
   * @param aFeatureClasses the feature classes
   * @deprecated Use {@link #TLcdAerodromeModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
   * @see TLcdHashedFeaturedModelDescriptor#TLcdHashedFeaturedModelDescriptor(String,String,String,String[],Class[])
   */
  @Deprecated
  public TLcdAerodromeModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, String[] aFeatureNames, Class[] aFeatureClasses) {
    // Deprecated path: the feature layout is given by the parallel name and class arrays instead
    // of by a data type.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Creates a model descriptor with the specified source name, type name and data type.
   *
   * @param aSourceName  the source name
   * @param aTypeName    the mnemonic type name
   * @param aDisplayName the display name
   * @param aDataType    the data type
   */
  public TLcdAerodromeModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }

  /**
   * Sets the collocated aerodrome descriptor.
   * A null value indicates that no collocated aerodrome descriptor is available.
   * @param aCollocatedAerodromeDescriptor the collocated aerodrome descriptor.
   */

  public void setCollocatedAerodromeDescriptor(ILcdFeaturedDescriptor aCollocatedAerodromeDescriptor) {
    // Stores the reference as given. Null is accepted and clears any earlier descriptor.
    collocatedAerodromeDescriptor = aCollocatedAerodromeDescriptor;
  }
  /**
   * Returns the collocated aerodrome descriptor.
   * @return the collocated aerodrome descriptor.
   */
  public ILcdFeaturedDescriptor getCollocatedAerodromeDescriptor() {
    // Returns null when no descriptor has been set.
    return collocatedAerodromeDescriptor;
  }
}
