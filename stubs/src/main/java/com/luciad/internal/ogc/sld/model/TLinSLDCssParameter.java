// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.ogc.sld.model;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.ogc.sld.model.TLcdSEDataTypes;
import com.luciad.ogc.sld.model.TLcdSLDParameterValue;

import java.util.Collection;

/**
 * An SLD {@code CssParameter}: a name, such as {@code fill} or {@code font-size}, and a parameter
 * value. Its properties are {@code name} and {@code ParameterValue}.
 */
public class TLinSLDCssParameter extends TLcdDataObject {

  /**
   * Creates an empty CSS parameter.
   */
  public TLinSLDCssParameter() {
    this(TLcdSEDataTypes.getDataModel().getDeclaredType("CssParameterType"));
  }

  /**
   * Creates an empty CSS parameter of the given data type.
   */
  public TLinSLDCssParameter(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the parameter name, or null.
   */
  public String getName() {
    return (String) getValue("name");
  }

  /**
   * Sets the parameter name.
   */
  public void setName(String aName) {
    setValue("name", aName);
  }

  /**
   * Sets the parameter value.
   */
  public void setParameterValue(TLcdSLDParameterValue aParameterValue) {
    setValue("ParameterValue", aParameterValue);
  }

  /**
   * Returns the value of the last CSS parameter with the given name among the
   * {@code CssParameter}s of a font, fill or stroke, or null.
   */
  public static TLcdSLDParameterValue getCssParameter(ILcdDataObject aOwner, String aName) {
    TLcdSLDParameterValue result = null;
    Collection<?> parameters = aOwner == null ? null : (Collection<?>) aOwner.getValue("CssParameter");
    if (parameters != null) {
      for (Object parameter : parameters) {
        ILcdDataObject cssParameter = (ILcdDataObject) parameter;
        if (aName.equals(cssParameter.getValue("name"))) {
          result = (TLcdSLDParameterValue) cssParameter.getValue("ParameterValue");
        }
      }
    }
    return result;
  }
}
