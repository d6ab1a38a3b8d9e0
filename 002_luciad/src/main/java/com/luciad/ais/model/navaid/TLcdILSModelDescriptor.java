/*
 * Describes an ILS model and also holds one sub-descriptor per ILS component: glide path,
 * localizer, marker and DME. The constructors only pass through to the superclass. Each
 * sub-descriptor starts null and stays null until its setter is called, so callers must set the
 * ones they need after construction. Nothing links these descriptors to the data type given to the
 * constructor.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdHashedFeaturedDescriptor;
import com.luciad.ais.model.TLcdHashedFeaturedModelDescriptor;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model descriptor for objects of type ILS.
 */
public class TLcdILSModelDescriptor extends TLcdHashedFeaturedModelDescriptor {

  /**
   * The four sub-descriptor fields are independent of each other, and no constructor sets any of
   * them.
   */
  private TLcdHashedFeaturedDescriptor glidePathDescriptor;
  private TLcdHashedFeaturedDescriptor localizerDescriptor;
  private TLcdHashedFeaturedDescriptor markerDescriptor;
  private TLcdHashedFeaturedDescriptor dmeDescriptor;

  /**
   * Instantiates a new model descriptor for ILS objects.
   *
   * @param aSourceName   source name
   * @param aTypeName     type name
   * @param aDisplayName  display name
   * @param aFeatureNames feature names
   * @param aFeatureClasses feature classes
   */
  @Deprecated
  public TLcdILSModelDescriptor(String aSourceName, String aTypeName, String aDisplayName,
                                String[] aFeatureNames, Class[] aFeatureClasses) {
    // The deprecated form describes features by parallel arrays of names and classes.
    super(aSourceName, aTypeName, aDisplayName, aFeatureNames, aFeatureClasses);
  }

  /**
   * The current form describes the objects through a data type instead of feature arrays.
   */
  public TLcdILSModelDescriptor(String aSourceName, String aTypeName, String aDisplayName, TLcdDataType aDataType) {
    super(aSourceName, aTypeName, aDisplayName, aDataType);
  }


  /**
   * This returns null until setDMEDescriptor has been called.
   */
  public TLcdHashedFeaturedDescriptor getDMEDescriptor() {
    return dmeDescriptor;
  }

  public void setDMEDescriptor(TLcdHashedFeaturedDescriptor aDMEDescriptor) {
    this.dmeDescriptor = aDMEDescriptor;
  }

  public TLcdHashedFeaturedDescriptor getGlidePathDescriptor() {
    return glidePathDescriptor;
  }

  public void setGlidePathDescriptor(TLcdHashedFeaturedDescriptor aGlidePathDescriptor) {
    this.glidePathDescriptor = aGlidePathDescriptor;
  }

  public TLcdHashedFeaturedDescriptor getLocalizerDescriptor() {
    return localizerDescriptor;
  }

  public void setLocalizerDescriptor(TLcdHashedFeaturedDescriptor aLocalizerDescriptor) {
    this.localizerDescriptor = aLocalizerDescriptor;
  }

  public TLcdHashedFeaturedDescriptor getMarkerDescriptor() {
    return markerDescriptor;
  }

  public void setMarkerDescriptor(TLcdHashedFeaturedDescriptor aMarkerDescriptor) {
    this.markerDescriptor = aMarkerDescriptor;
  }
}
