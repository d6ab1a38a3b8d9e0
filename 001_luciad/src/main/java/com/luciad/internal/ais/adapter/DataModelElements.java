/*
 * Static casts and lookups that adapt model descriptors and data types for AIS table and property
 * code.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.FeatureTable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.DataTypeModelDescriptor;
import com.luciad.model.ModelDescriptor;
import com.luciad.util.FeatureProvider;

/**
 * Utility class for AIS model elements.
 */
public class DataModelElements {

  /**
   * The descriptor must also implement FeatureProvider, otherwise the cast throws
   * ClassCastException.
   */
  public static FeatureTable wrap(ModelDescriptor aModelElement) {
    return new FeatureTable((FeatureProvider) aModelElement);
  }

  /**
   * Takes whichever element type the descriptor's collection iterates first; an empty collection
   * makes next() throw NoSuchElementException.
   */
  public static TLcdDataType firstElementType(FeatureProvider aModelElement) {
    return (TLcdDataType) ((DataTypeModelDescriptor) aModelElement).getModelElementTypes().iterator().next();
  }

  /**
   * Returns the instance classes in the same order as aPropertyNames; every name must resolve to a
   * property of aDataType.
   */
  public static Class<?>[] propertyClasses(TLcdDataType aDataType, String[] aPropertyNames) {
    Class<?>[] propertyClasses = new Class<?>[aPropertyNames.length];
    for (int i = 0; i < propertyClasses.length; i++) {
      TLcdDataProperty property = AisDataModel.findProperty(aDataType, aPropertyNames[i]);
      Class<?> instanceClass = property.getType().getInstanceClass();
      propertyClasses[i] = instanceClass;
    }
    return propertyClasses;
  }

}
