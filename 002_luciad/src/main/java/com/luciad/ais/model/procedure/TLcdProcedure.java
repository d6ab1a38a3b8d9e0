/*
 * A mutable procedure data object that holds a designator, a procedure type, an aerodrome and an
 * ordered list of legs. Each value can be reached through its typed getter and setter, or through
 * generic property access. That access dispatches on the four static property constants and
 * forwards to the same typed accessors. Name-based access is handed to a shared helper that calls
 * back into this object. cloneAsEditableProcedure gives a copy with its own leg list.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.ILcdAerodrome;
import com.luciad.ais.model.procedure.type.TLcdProcedureType;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link ILcdProcedure} implementation.
 *
 */
public class TLcdProcedure implements ILcdEditableProcedure, ILcdProcedure {

  /**
   * Each constant is looked up once from the Procedure data type. getValue and setValue compare
   * properties against these constants with ==, so only these exact instances match.
   */
  public static final TLcdDataProperty DESIGNATOR_PROPERTY = TLcdAISDataTypes.Procedure.getDeclaredProperty("Designator");
  public static final TLcdDataProperty LEGS_PROPERTY = TLcdAISDataTypes.Procedure.getDeclaredProperty("Legs");
  public static final TLcdDataProperty AERODROME_PROPERTY = TLcdAISDataTypes.Procedure.getDeclaredProperty("Aerodrome");
  public static final TLcdDataProperty TYPE_PROPERTY = TLcdAISDataTypes.Procedure.getDeclaredProperty("Type");

  private final TLcdDataType dataType;

  private String designator;
  private TLcdProcedureType type;
  private ILcdAerodrome aerodrome;
  /**
   * The list starts empty, so getLegCount is 0 and hasValue(LEGS_PROPERTY) is false until a leg is
   * added. setLegs stores the given list itself rather than a copy.
   */
  private List<ILcdProcedureLeg> legs = new ArrayList<ILcdProcedureLeg>();

  /**
   * Instantiates a new procedure with a {@link TLcdUnknownDataTypes#UNKNOWN_TYPE unknown data type}.
   *
   * @deprecated Use {@link #TLcdProcedure(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdProcedure() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Instantiates a new procedure of a concrete {@code TLcdDataType}, which must be assignable to {@link TLcdAISDataTypes#Procedure}.
   *
   * @param aDataType the data type of this procedure
   */
  public TLcdProcedure(TLcdDataType aDataType) {
    // UNKNOWN_TYPE skips the assignability check, which lets the deprecated no-argument
    // constructor work. Any other type not assignable to Procedure is rejected before the field is
    // set.
    if ((aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) &&
        !TLcdAISDataTypes.Procedure.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.Procedure + " is not assignable from " + aDataType);
    }

    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // The comparison is by identity, so a property of another data type falls through to
    // getIllegalValue, even if it has the same name.
    if (aProperty == DESIGNATOR_PROPERTY) {
      return getDesignator();
    } else if (aProperty == LEGS_PROPERTY) {
      return getLegs();
    } else if (aProperty == AERODROME_PROPERTY) {
      return getAerodrome();
    } else if (aProperty == TYPE_PROPERTY) {
      return getType();
    }

    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == DESIGNATOR_PROPERTY) {
      setDesignator((String) aValue);
    } else if (aProperty == LEGS_PROPERTY) {
      // The cast is unchecked, so the element type of the given list is not verified here. The
      // list becomes this procedure's live leg list.
      setLegs((List<ILcdProcedureLeg>) aValue);
    } else if (aProperty == AERODROME_PROPERTY) {
      setAerodrome((ILcdAerodrome) aValue);
    } else if (aProperty == TYPE_PROPERTY) {
      setType((TLcdProcedureType) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Quite simply, you have legs, if you have any legs.
    if (LEGS_PROPERTY.equals(aProperty)) {
      return getLegCount() > 0;
    }
    // Other properties count as present when their value is non-null; for example, a procedure
    // whose designator was never set reports false.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  @Override
  public String getDesignator() {
    return designator;
  }

  @Override
  public void setDesignator(String aDesignator) {
    designator = aDesignator;
  }

  @Override
  public TLcdProcedureType getType() {
    return type;
  }

  @Override
  public void setType(TLcdProcedureType aType) {
    type = aType;
  }

  @Override
  public int getLegCount() {
    return legs.size();
  }

  @Override
  public ILcdProcedureLeg getLeg(int aIndex) throws IndexOutOfBoundsException {
    // Valid indexes run from 0 to getLegCount() - 1.
    return legs.get(aIndex);
  }

  @Override
  public void addLeg(ILcdProcedureLeg aLeg) {
    legs.add(aLeg);
  }

  @Override
  public boolean removeLeg(ILcdProcedureLeg aLeg) {
    // Removes the first leg equal to aLeg and returns false when none is found.
    return legs.remove(aLeg);
  }

  @Override
  public void insertSegmentAt(ILcdProcedureLeg aLeg, int aIndex) {
    // aIndex may range from 0 to getLegCount() inclusive; with 2 legs, index 2 appends and index 3
    // throws IndexOutOfBoundsException.
    legs.add(aIndex, aLeg);
  }

  @Override
  public ILcdAerodrome getAerodrome() {
    return aerodrome;
  }

  @Override
  public void setAerodrome(ILcdAerodrome aAerodrome) {
    aerodrome = aAerodrome;
  }

  @Override
  public ILcdEditableProcedure cloneAsEditableProcedure() {
    TLcdProcedure proc = new TLcdProcedure(getDataType());
    // A new list is used so that adding or removing legs on the copy leaves this procedure
    // unchanged, though the leg objects themselves are shared.
    proc.setLegs(new ArrayList<ILcdProcedureLeg>(legs));
    proc.setDesignator(getDesignator());
    proc.setType(getType());
    proc.setAerodrome(getAerodrome());
    return proc;
  }

  /**
   * Returns the backing list itself, so changes to the value from getValue(LEGS_PROPERTY) alter
   * this procedure.
   */
  List<ILcdProcedureLeg> getLegs() {
    return legs;
  }

  void setLegs(List<ILcdProcedureLeg> aLegs) {
    legs = aLegs;
  }
}
