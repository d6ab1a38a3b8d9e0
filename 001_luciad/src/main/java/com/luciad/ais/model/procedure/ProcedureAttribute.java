package com.luciad.ais.model.procedure;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * An attribute of a Procedure object.
 */
public class ProcedureAttribute extends DataModelElement {

  /**
   * Creates a ProcedureAttribute with the given name, label and description.
   *
   * @param aName                The name for this attribute.
   * @param aLabel               The label for this attribute.
   * @param aDescription         The description for this attribute.
   * @param aValueSetNames       An array of meaningful names that correspond with integer codes.
   * @param aValueSetDescription Used to denote the datatypes.
   * @deprecated Use {@link ProcedureAttribute#ProcedureAttribute(String, String, String, TLcdDataType)}
   * to create an equivalent attribute.
   */
  @Deprecated
  public ProcedureAttribute(String aName, String aLabel, String aDescription, String[] aValueSetNames, Class[] aValueSetDescription) {
    // Deprecated form: forwards the value-set names and their classes unchanged to the
    // DataModelElement constructor instead of taking a single data type.
    super(aName, aLabel, aDescription, aValueSetNames, aValueSetDescription);
  }

  /**
   * Creates a ProcedureAttribute with the given name, label, description and data type.
   *
   * @param aName        The name for this attribute.
   * @param aLabel       The label for this attribute.
   * @param aDescription The description for this attribute.
   * @param aDataType    The data type for this attribute.
   */
  public ProcedureAttribute(String aName, String aLabel, String aDescription, TLcdDataType aDataType) {
    // Preferred form: the attribute's values are described by one data type.
    super(aName, aLabel, aDescription, aDataType);
  }
}
