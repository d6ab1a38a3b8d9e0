package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

import java.util.List;
import java.util.Vector;

/**
 * The aerodrome implementation for AIS, this class represents aerodrome data read from an
 * AIS dataset.
 */
public class TLcdAerodrome extends TLcdAISPoint implements ILcdEditableAerodrome {

  private static final int FORMAT_VERSION = 1;

  /**
   * The property representing the list of Collocated Aerodromes.
   * The value is a <Code>List<ILcdAerodrome></Code> which is instantiated when the value is requested and not available.
   * It has element type ILcdAerodrome.
   */
  public static final TLcdDataProperty COLLOCATED_AERODROMES_PROPERTY = TLcdAISDataTypes.Aerodrome.getDeclaredProperty("CollocatedAerodromes");

  /**
   * The property representing the aerodrome type.
   * The value is a <code>TLcdAerodromeType</code>.
   */
  public static final TLcdDataProperty AERODROME_TYPE_PROPERTY = TLcdAISDataTypes.Aerodrome.getDeclaredProperty("AerodromeType");

  /**
   * The property containing the location of the aerodrome.
   * This property is also part of <code>ILcdPoint</code>.
   * The value is of type <code>ILcd3DEditablePoint</code>.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.Aerodrome.getDeclaredProperty("location");

  /**
   * New aerodromes start as airports until a type is set.
   */
  private TLcdAerodromeType aerodromeType = TLcdAerodromeType.AIRPORT;
  /**
   * Stays null until the first add, a setValue or a read of COLLOCATED_AERODROMES_PROPERTY. Call
   * getCollocatedAerodrome only when the count is positive, because it does not handle null.
   */
  private List<ILcdAerodrome> collocatedAerodromes;
  private final TLcdDataType dataType;

  /**
   * Constructs an unknown point having no location coordinates with the unknown type.
   */
  public TLcdAerodrome() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Using this constructor the working copy of this Aerodrome will have the same 'data'
   * (besides collocated aerodromes) as the one given.
   *
   * @param aAerodrome Aerodrome to copy the data from
   */
  public TLcdAerodrome(ILcdEditableAerodrome aAerodrome) {
    // The collocated list is left null here. It is created on demand by add or getValue.
    super(aAerodrome.cloneAs3DEditablePoint());
    this.aerodromeType = aAerodrome.getAerodromeType();
    this.dataType = aAerodrome.getDataType();
  }

  /**
   * Constructs an unknown point having no location coordinates with the given type.
   *
   * @param aDataType the type to construct a data object with.
   */
  public TLcdAerodrome(TLcdDataType aDataType) {
    this.dataType = aDataType;
    // The unknown type is accepted as is. Any other type must extend the Aerodrome type, or
    // construction fails.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.Aerodrome.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " + TLcdAISDataTypes.Aerodrome);
    }
  }

  public TLcdAerodromeType getAerodromeType() {
    return aerodromeType;
  }

  public void setAerodromeType(TLcdAerodromeType aAerodromeType) {
    aerodromeType = aAerodromeType;
  }

  public String toString() {
    // The aerodrome type may be null, because setAerodromeType accepts null.
    return String.valueOf(getAerodromeType());
  }

  public void addCollocatedAerodrome(ILcdAerodrome aCollocatedAerodrome) {
    if (collocatedAerodromes == null) {
      // Created lazily on the first add.
      collocatedAerodromes = new Vector<ILcdAerodrome>(1);
    }
    collocatedAerodromes.add(aCollocatedAerodrome);
  }

  public void removeCollocatedAerodrome(ILcdAerodrome aCollocatedAerodrome) {
    if (collocatedAerodromes != null) {
      // A no-op before any add. add does not reject duplicates, and this removes only the first
      // equal entry.
      collocatedAerodromes.remove(aCollocatedAerodrome);
    }
  }

  public int getCollocatedAerodromesCount() {
    return collocatedAerodromes == null ? 0 : collocatedAerodromes.size();
  }

  public ILcdAerodrome getCollocatedAerodrome(int aIndex) {
    return collocatedAerodromes.get(aIndex);
  }

  List<ILcdAerodrome> getCollocatedAerodromes() {
    return collocatedAerodromes;
  }

  void setCollocatedAerodromes(List<ILcdAerodrome> aCollocatedAerodromes) {
    collocatedAerodromes = aCollocatedAerodromes;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Reading the property creates and stores an empty list, so the returned list is live.
    // Elements added to it show up in getCollocatedAerodromesCount.
    if (aProperty == COLLOCATED_AERODROMES_PROPERTY) {
      List<ILcdAerodrome> result = getCollocatedAerodromes();
      if (result == null) {
        result = new Vector<ILcdAerodrome>();
        setCollocatedAerodromes(result);
      }
      return result;
    } else if (aProperty == AERODROME_TYPE_PROPERTY) {
      return getAerodromeType();
    } else if (aProperty == LOCATION_PROPERTY) {
      // Returns a new wrapper object on every call, so two reads are never the same instance.
      return new DelegatingEditablePoint3D(this);
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == COLLOCATED_AERODROMES_PROPERTY) {
      // Stores the given list as is, after an unchecked cast. A null value returns the aerodrome
      // to having no collocated list.
      setCollocatedAerodromes((List<ILcdAerodrome>) aValue);
    } else if (aProperty == AERODROME_TYPE_PROPERTY) {
      setAerodromeType((TLcdAerodromeType) aValue);
    } else if (aProperty == LOCATION_PROPERTY) {
      setLocation((ILcd3DEditablePoint) aValue);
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
    // Collection properties are answered from the field directly, so hasValue never creates the
    // list as a side effect of getValue.
    if (aProperty.isCollection()) {
      return collocatedAerodromes != null && !collocatedAerodromes.isEmpty();
    } else {
      // LOCATION always yields a new object, so this is true for that property.
      return getValue(aProperty) != null;
    }
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
