// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel.transformation;

import com.luciad.datamodel.TLcdDataType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pairs a source data type with a target data type. Properties are paired by name, except where
 * {@link #mapProperty(String, String)} names another target property.
 */
public class TLcdDataTypeMapping {

  private final TLcdDataType fSourceType;
  private final TLcdDataType fTargetType;
  private final Map<String, String> fPropertyNames = new LinkedHashMap<>();

  TLcdDataTypeMapping(TLcdDataType aSourceType, TLcdDataType aTargetType) {
    fSourceType = aSourceType;
    fTargetType = aTargetType;
  }

  /**
   * Maps the source property with the given name onto the target property with the other name.
   *
   * @param aSourcePropertyName the name of a property of the source type
   * @param aTargetPropertyName the name of the corresponding property of the target type
   */
  public void mapProperty(String aSourcePropertyName, String aTargetPropertyName) {
    fPropertyNames.put(aSourcePropertyName, aTargetPropertyName);
  }

  TLcdDataType getSourceType() {
    return fSourceType;
  }

  TLcdDataType getTargetType() {
    return fTargetType;
  }

  String getTargetPropertyName(String aSourcePropertyName) {
    String name = fPropertyNames.get(aSourcePropertyName);
    return name == null ? aSourcePropertyName : name;
  }

  TLcdDataTypeMapping createInverse() {
    TLcdDataTypeMapping inverse = new TLcdDataTypeMapping(fTargetType, fSourceType);
    for (Map.Entry<String, String> entry : fPropertyNames.entrySet()) {
      inverse.mapProperty(entry.getValue(), entry.getKey());
    }
    return inverse;
  }
}
