/*
 * Static helpers linking featured descriptors to data types: one wraps a model descriptor in a
 * hashed featured descriptor, one takes a descriptor's first model element type, and one maps
 * feature names to the Java classes of their properties.
 */
package com.luciad.internal.ais.model;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.TLcdHashedFeaturedDescriptor;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.ILcdDataModelDescriptor;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.util.ILcdFeaturedDescriptor;

public class TLinAISFeaturedDescriptorUtil {

  public static TLcdHashedFeaturedDescriptor newDescriptorFrom(ILcdModelDescriptor aModelDescriptor) {
    // The model descriptor must implement ILcdFeaturedDescriptor, or the cast throws
    // ClassCastException.
    return new TLcdHashedFeaturedDescriptor((ILcdFeaturedDescriptor) aModelDescriptor);
  }

  public static TLcdDataType getType(ILcdFeaturedDescriptor aFeaturedDescriptor) {
    // Only the first type the iterator yields is used; an empty collection makes next() throw
    // NoSuchElementException.
    return (TLcdDataType) ((ILcdDataModelDescriptor) aFeaturedDescriptor).getModelElementTypes().iterator().next();
  }

  public static Class<?>[] getClasses(TLcdDataType aDataType, String[] aFeaturesToBeDecoded) {
    Class<?>[] result = new Class[aFeaturesToBeDecoded.length];

    for (int i = 0; i < aFeaturesToBeDecoded.length; i++) {
      // Each name is looked up as a property of aDataType, so the result keeps the order of
      // aFeaturesToBeDecoded.
      result[i] = TLcdAISDataTypes.getProperty(aDataType, aFeaturesToBeDecoded[i]).getType().getInstanceClass();
    }
    return result;
  }
}
