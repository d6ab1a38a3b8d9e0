// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.model;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates an empty data object of a data type, as an instance of the type's instance class.
 */
public final class TLinDataObjectFactory {

  private TLinDataObjectFactory() {
  }

  /**
   * Creates an empty object of the given type. The instance class is constructed with the type
   * when it has such a constructor, else with its no-argument constructor; a type without a data
   * object instance class gives a plain {@link TLcdDataObject}.
   */
  public static ILcdDataObject createDataObject(TLcdDataType aType) {
    Class<?> instanceClass = aType.getInstanceClass();
    if (instanceClass == null || instanceClass == TLcdDataObject.class || !ILcdDataObject.class.isAssignableFrom(instanceClass)) {
      return new TLcdDataObject(aType);
    }
    try {
      Constructor<?> constructor;
      try {
        constructor = instanceClass.getConstructor(TLcdDataType.class);
        return (ILcdDataObject) constructor.newInstance(aType);
      } catch (NoSuchMethodException e) {
        constructor = instanceClass.getConstructor();
        return (ILcdDataObject) constructor.newInstance();
      }
    } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException("Cannot create an instance of " + instanceClass.getName() + " for type " + aType.getName(), e);
    }
  }
}
