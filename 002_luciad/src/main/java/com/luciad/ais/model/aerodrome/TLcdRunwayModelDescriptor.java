package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeaturedDescriptor;

/**
 * Custom implementation of a <code>TLcdHashedFeaturedModelDescriptor</code> to contain the
 * <code>ILcdFeaturedDescriptor</code>s of the runway direction and runway cline point subtypes.
 *
 */
public class TLcdRunwayModelDescriptor extends com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor {

  /**
   * Each of the three subtype descriptors stays null until its setter is called. No constructor
   * fills them.
   */
  private ILcdFeaturedDescriptor runwayDirectionDescriptor;
  private ILcdFeaturedDescriptor runwayClinePointDescriptor;
  private ILcdFeaturedDescriptor arrestingGearDescriptor;

/**
 * Constructs a <code>TLcdRunwayModelDescriptor</code>.
 *
 * @param aSourceName     is the name of the source.
 * @param aTypeName       is used to programmatically identify this descriptor with one word.
 * @param aDisplayName    the display name.
 * @param aFeatureNames   an array of feature names to be specified per feature.
 * @param aFeatureClasses an array of Java types to be specified per feature.
 * @deprecated Use {@link #TLcdRunwayModelDescriptor(String, String, String, com.luciad.datamodel.TLcdDataType)} instead.
 */
  @Deprecated
  public TLcdRunwayModelDescriptor(String aSourceName,
                                   String aTypeName,
                                   String aDisplayName,
                                   String[] aFeatureNames,
                                   Class[] aFeatureClasses) {
    // The two arrays are matched by index, so the class at index i belongs to the feature name at
    // index i.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * Constructs a <code>TLcdRunwayModelDescriptor</code>.
   *
   * @param aSourceName  is the name of the source.
   * @param aTypeName    the type name.
   * @param aDisplayName the display name.
   * @param aElementType the element type.
   */
  public TLcdRunwayModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aElementType) {
    // Same constructor shape as the deprecated one. The feature arrays are replaced by a single
    // element data type.
    super(aSourceName, aTypeName, aDisplayName, aElementType);
  }

  /**
   * Stores the runway direction descriptor for this model.
   *
   * @param aRunwayDirectionDescriptor The runway direction descriptor for the direction subtype.
   */
  public void setRunwayDirectionDescriptor(ILcdFeaturedDescriptor aRunwayDirectionDescriptor) {
    runwayDirectionDescriptor = aRunwayDirectionDescriptor;
  }

  /**
   * Retrieves the runway direction descriptor stored in this model.
   *
   * @return The runway direction descriptor for the runway direction subtype.
   */
  public ILcdFeaturedDescriptor getRunwayDirectionDescriptor() {
    return runwayDirectionDescriptor;
  }

  /**
   * Stores the descriptor for the centre line point subtype. Null clears it.
   */
  public void setRunwayClinePointDescriptor(ILcdFeaturedDescriptor aRunwayClinePointDescriptor) {
     runwayClinePointDescriptor = aRunwayClinePointDescriptor;
  }

  /**
   * Returns null when setRunwayClinePointDescriptor was never called.
   */
  public ILcdFeaturedDescriptor getRunwayClinePointDescriptor() {
    return runwayClinePointDescriptor;
  }

/**
 * Returns the ILcdFeaturedDescriptor for arresting gear.
 * @return the ILcdFeaturedDescriptor
 */
  public ILcdFeaturedDescriptor getArrestingGearDescriptor() {
    // Returns null until setArrestingGearDescriptor has been called.
    return arrestingGearDescriptor;
  }

/**
 * Sets the ILcdFeaturedDescriptor for arresting gear.
 * @param aArrestingGearDescriptor the arresting gear descriptor
 */
  public void setArrestingGearDescriptor(ILcdFeaturedDescriptor aArrestingGearDescriptor) {
    arrestingGearDescriptor = aArrestingGearDescriptor;
  }

}
