/*
 * Holds one procedure leg as a mutable record: its sequence number, transition, route and leg
 * type, fixes and navaid, polar and course values, duration, altitude band and IAP fix role.
 * Callers reach the same fields in two ways, through the typed getters and setters or through the
 * generic getValue/setValue/hasValue methods, which map a property index 0 to 17 onto those
 * getters and setters. The data type is fixed at construction and must be the unknown type or one
 * assignable to the AIS ProcedureLeg type. Most setters write a trace message first, and only when
 * tracing is enabled.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixATCType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixOverflyType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegIAPFixRole;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegRouteType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Implementation of {@link ILcdProcedureLeg} and {@link ILcdEditableProcedureLeg}.
 */
public class TLcdProcedureLeg implements ILcdEditableProcedureLeg, ILcdProcedureLeg {

  /**
   * Shared by every leg; setters check isTraceEnabled before building their message, so the string
   * concatenation costs nothing when tracing is off.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdProcedureLeg.class.getName());

  /**
   * -1 is the starting value until setSequenceNumber is called, so a freshly built leg can be told
   * apart from one with sequence number 0.
   */
  private int sequenceNumber = -1;
  private String transitionIdentifier = "";

  private TLcdProcedureLegRouteType routeType;
  private TLcdProcedureLegType type;

  private ILcdPoint fix;
  private TLcdProcedureLegIAPFixRole iapFixRole;

  private TLcdProcedureLegFixATCType fixAtcType;
  private TLcdProcedureLegFixOverflyType fixOverflyType;

  private TLcdProcedureLegTurnDirectionType turnDirectionType;
  private ILcdPoint arcCentreFix;
  private ILcdPoint recommendedNavaid;

  /**
   * Numeric fields start as NaN to mark "not set"; any comparison with NaN is false, so callers
   * must test with Double.isNaN rather than ==.
   */
  private double rho = Double.NaN;
  private double theta = Double.NaN;
  private double course = Double.NaN;
  private double distance = Double.NaN;
  private double duration = Double.NaN;

  private TLcdProcedureLegAltitudeDescription altitudeDescription;
  private double altitudeUpper = Double.NaN;
  private double altitudeLower = Double.NaN;

  private double spareValue1 = Double.NaN;
  private double spareValue2 = Double.NaN;
  private double spareValue3 = Double.NaN;

  /**
   * Final and set once by each constructor path; getValue and setValue depend on it to validate
   * the properties they are given.
   */
  private final TLcdDataType dataType;

  /**
   * Initializes a new <code>TLcdProcedureLeg</code>.
   *
   * @deprecated Use {@link #TLcdProcedureLeg(TLcdDataType)} or {@link #TLcdProcedureLeg(TLcdDataType, String)} instead.
   */
  @Deprecated
  public TLcdProcedureLeg() {
    // Falls back to the unknown data type, which skips the ProcedureLeg assignability check in the
    // data-type constructor.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Initializes a new <code>TLcdProcedureLeg</code> as a copy of a given leg.
   */
  public TLcdProcedureLeg(TLcdProcedureLeg aLeg) {
    // Copies field by field, including the spare values and the ATC type; the fix, arc centre and
    // navaid are copied as references, so both legs point at the same point objects.
    sequenceNumber = aLeg.sequenceNumber;
    transitionIdentifier = aLeg.transitionIdentifier;
    routeType = aLeg.routeType;
    type = aLeg.type;
    fix = aLeg.fix;
    iapFixRole = aLeg.iapFixRole;
    fixAtcType = aLeg.fixAtcType;
    fixOverflyType = aLeg.fixOverflyType;
    turnDirectionType = aLeg.turnDirectionType;
    arcCentreFix = aLeg.arcCentreFix;
    recommendedNavaid = aLeg.recommendedNavaid;
    rho = aLeg.rho;
    theta = aLeg.theta;
    course = aLeg.course;
    distance = aLeg.distance;
    duration = aLeg.duration;
    altitudeDescription = aLeg.altitudeDescription;
    altitudeUpper = aLeg.altitudeUpper;
    altitudeLower = aLeg.altitudeLower;
    spareValue1 = aLeg.spareValue1;
    spareValue2 = aLeg.spareValue2;
    spareValue3 = aLeg.spareValue3;
    // Read through getDataType() rather than the field and not checked again, so an overriding
    // getDataType in a subclass decides the copy's type.
    dataType = aLeg.getDataType();
  }

  /**
   * @param aLegType the leg type of the procedure leg. Must not be <code>null</code>.
   *
   * @deprecated Use {@link #TLcdProcedureLeg(TLcdDataType, String)} instead.
   */
  @Deprecated
  public TLcdProcedureLeg(String aLegType) {
    // Delegates with the unknown data type, so only the leg code string is interpreted.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE, aLegType);
  }

  /**
   * Initializes a new <code>TLcdProcedureLeg</code> with the given {@link TLcdDataType} as its data type.
   *
   * @param aDataType the {@link TLcdDataType} for this <code>TLcdProcedureLeg</code>.
   */
  public TLcdProcedureLeg(TLcdDataType aDataType) {
    // Identity comparison lets the unknown type through without the check; any other type must be
    // ProcedureLeg or a subtype, otherwise construction fails with IllegalArgumentException before
    // any field is set.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !TLcdAISDataTypes.ProcedureLeg.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.ProcedureLeg + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  /**
   * @param aDataType the data type of the procedure leg.
   * @param aLegType the leg type of the procedure leg. Must not be <code>null</code>.
   */
  public TLcdProcedureLeg(TLcdDataType aDataType, String aLegType) {
    // Runs the data-type validation first, so an invalid type throws before the code string is
    // examined; a null aLegType then throws NullPointerException at the first equals call.
    this(aDataType);

    // Maps the two-letter code by exact, case-sensitive match: "TF" sets TLcdProcedureLegType.TF,
    // while "tf" or "XX" matches no branch and leaves type null.
    if (aLegType.equals("AF")) {
      type = TLcdProcedureLegType.AF;
    } else if (aLegType.equals("CA")) {
      type = TLcdProcedureLegType.CA;
    } else if (aLegType.equals("CD")) {
      type = TLcdProcedureLegType.CD;
    } else if (aLegType.equals("CF")) {
      type = TLcdProcedureLegType.CF;
    } else if (aLegType.equals("CI")) {
      type = TLcdProcedureLegType.CI;
    } else if (aLegType.equals("CR")) {
      type = TLcdProcedureLegType.CR;
    } else if (aLegType.equals("DF")) {
      type = TLcdProcedureLegType.DF;
    } else if (aLegType.equals("FA")) {
      type = TLcdProcedureLegType.FA;
    } else if (aLegType.equals("FC")) {
      type = TLcdProcedureLegType.FC;
    } else if (aLegType.equals("FD")) {
      type = TLcdProcedureLegType.FD;
    } else if (aLegType.equals("FM")) {
      type = TLcdProcedureLegType.FM;
    } else if (aLegType.equals("HA")) {
      type = TLcdProcedureLegType.HA;
    } else if (aLegType.equals("HF")) {
      type = TLcdProcedureLegType.HF;
    } else if (aLegType.equals("HM")) {
      type = TLcdProcedureLegType.HM;
    } else if (aLegType.equals("IF")) {
      type = TLcdProcedureLegType.IF;
    } else if (aLegType.equals("PI")) {
      type = TLcdProcedureLegType.PI;
    } else if (aLegType.equals("RF")) {
      type = TLcdProcedureLegType.RF;
    } else if (aLegType.equals("TF")) {
      type = TLcdProcedureLegType.TF;
    } else if (aLegType.equals("VA")) {
      type = TLcdProcedureLegType.VA;
    } else if (aLegType.equals("VD")) {
      type = TLcdProcedureLegType.VD;
    } else if (aLegType.equals("VI")) {
      type = TLcdProcedureLegType.VI;
    } else if (aLegType.equals("VM")) {
      type = TLcdProcedureLegType.VM;
    } else if (aLegType.equals("VR")) {
      type = TLcdProcedureLegType.VR;
    } else if (aLegType.equals("PT")) {
      type = TLcdProcedureLegType.PT;
    } else if (aLegType.equals("FT")) {
      type = TLcdProcedureLegType.FT;
    }
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Validation comes before the switch, so only properties accepted for this object's data type
    // reach the index lookup.
    TLinDataObjectHelper.validateProperty(this, aProperty);

    // The property's index picks the field, with the case numbers binding each index to one
    // getter, so reordering cases changes which field a property reads; setValue uses the same
    // index-to-field pairing and the two must stay aligned.
    switch (aProperty.getIndex()) {
    case 0:
      return getSequenceNumber();
    case 1:
      return getTransitionIdentifier();
    case 2:
      return getRouteType();
    case 3:
      return getFix();
    case 4:
      return getFixOverflyType();
    case 5:
      return getTurnDirectionType();
    case 6:
      return getArcCentreFix();
    case 7:
      return getRecommendedNavaid();
    // Primitive results are boxed here, so this method never returns null for indexes 0 and 8 to
    // 12 and 14 to 15; an unset double comes back as a boxed NaN.
    case 8:
      return getRho();
    case 9:
      return getTheta();
    case 10:
      return getCourse();
    case 11:
      return getDistance();
    case 12:
      return getDuration();
    case 13:
      return getAltitudeDescription();
    case 14:
      return getAltitudeUpper();
    case 15:
      return getAltitudeLower();
    case 16:
      return getIAPFixRole();
    case 17:
      return getType();
    default:
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Validation comes first, as in getValue, and the cases below must use the same index-to-field
    // mapping.
    TLinDataObjectHelper.validateProperty(this, aProperty);
    switch (aProperty.getIndex()) {
    case 0:
      // Casting and unboxing mean a value of the wrong class throws ClassCastException, and a null
      // here throws NullPointerException; object-typed properties accept null and clear the field.
      setSequenceNumber((Integer) aValue);
      break;
    case 1:
      setTransitionIdentifier((String) aValue);
      break;
    case 2:
      setRouteType((TLcdProcedureLegRouteType) aValue);
      break;
    case 3:
      setFix((ILcdPoint) aValue);
      break;
    case 4:
      setFixOverflyType((TLcdProcedureLegFixOverflyType) aValue);
      break;
    case 5:
      setTurnDirectionType((TLcdProcedureLegTurnDirectionType) aValue);
      break;
    case 6:
      setArcCentreFix((ILcdPoint) aValue);
      break;
    case 7:
      setRecommendedNavaid((ILcdPoint) aValue);
      break;
    case 8:
      // Requires a Double; an Integer such as 5 throws ClassCastException instead of widening to
      // 5.0.
      setRho((Double) aValue);
      break;
    case 9:
      setTheta((Double) aValue);
      break;
    case 10:
      setCourse((Double) aValue);
      break;
    case 11:
      setDistance((Double) aValue);
      break;
    case 12:
      setDuration((Double) aValue);
      break;
    case 13:
      setAltitudeDescription((TLcdProcedureLegAltitudeDescription) aValue);
      break;
    case 14:
      setAltitudeUpper((Double) aValue);
      break;
    case 15:
      setAltitudeLower((Double) aValue);
      break;
    case 16:
      setIAPFixRole((TLcdProcedureLegIAPFixRole) aValue);
      break;
    case 17:
      setType((TLcdProcedureLegType) aValue);
      break;
    default:
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Goes through getValue, so boxed primitives are never null: rho still NaN or a sequence
    // number still -1 reports true, and only object fields such as fix or route type can report
    // false.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  @Override
  public int getSequenceNumber() {
    return sequenceNumber;
  }

  @Override
  public void setSequenceNumber(int aSequenceNumber) {
    sequenceNumber = aSequenceNumber;
  }

  @Override
  public String getTransitionIdentifier() {
    return transitionIdentifier;
  }

  @Override
  public void setTransitionIdentifier(String aTransitionIdentifier) {
    transitionIdentifier = aTransitionIdentifier;
  }

  @Override
  public TLcdProcedureLegRouteType getRouteType() {
    return routeType;
  }

  @Override
  public void setRouteType(TLcdProcedureLegRouteType aRouteType) {
    // Trace output of this form appears only for the properties whose setter logs;
    // setSequenceNumber, setTransitionIdentifier and setIAPFixRole assign without tracing.
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setRouteType[" + aRouteType + "]");
    }
    routeType = aRouteType;
  }

  @Override
  public TLcdProcedureLegType getType() {
    return type;
  }

  @Override
  public void setType(TLcdProcedureLegType aType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setType[" + aType + "]");
    }
    type = aType;
  }

  @Override
  public ILcdPoint getFix() {
    return fix;
  }

  @Override
  public void setFix(ILcdPoint aFix) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setFix[" + aFix + "]");
    }
    fix = aFix;
  }

  @Override
  public TLcdProcedureLegFixOverflyType getFixOverflyType() {
    return fixOverflyType;
  }

  @Override
  public void setFixOverflyType(TLcdProcedureLegFixOverflyType aFixOverflyType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setFixOverflyType[" + aFixOverflyType + "]");
    }
    fixOverflyType = aFixOverflyType;
  }

  @Override
  public TLcdProcedureLegTurnDirectionType getTurnDirectionType() {
    return turnDirectionType;
  }

  @Override
  public void setTurnDirectionType(TLcdProcedureLegTurnDirectionType aTurnDirectionType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setTurnDirectionType[" + aTurnDirectionType + "]");
    }
    turnDirectionType = aTurnDirectionType;
  }

  @Override
  public ILcdPoint getArcCentreFix() {
    return arcCentreFix;
  }

  @Override
  public void setArcCentreFix(ILcdPoint aArcCentreFix) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setArcCentreFix[" + aArcCentreFix + "]");
    }
    arcCentreFix = aArcCentreFix;
  }

  @Override
  public ILcdPoint getRecommendedNavaid() {
    return recommendedNavaid;
  }

  @Override
  public void setRecommendedNavaid(ILcdPoint aRecommendedNavaid) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setRecommendedNavaid[" + aRecommendedNavaid + "]");
    }
    recommendedNavaid = aRecommendedNavaid;
  }

  @Override
  public double getRho() {
    return rho;
  }

  @Override
  public void setRho(double aRho) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setRho[" + aRho + "]");
    }
    rho = aRho;
  }

  @Override
  public double getTheta() {
    return theta;
  }

  @Override
  public void setTheta(double aTheta) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setTheta[" + aTheta + "]");
    }
    theta = aTheta;
  }

  @Override
  public double getCourse() {
    return course;
  }

  @Override
  public void setCourse(double aCourse) {
    if (sLogger.isTraceEnabled()) {
      // The logged label here differs from the method name, so trace output for a course change
      // must be searched under this label.
      sLogger.trace("setTrueBearing[" + aCourse + "]");
    }
    course = aCourse;
  }

  @Override
  public double getDistance() {
    return distance;
  }

  @Override
  public void setDistance(double aDistance) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setDistance[" + aDistance + "]");
    }
    distance = aDistance;
  }

  @Override
  public double getDuration() {
    return duration;
  }

  @Override
  public void setDuration(double aDuration) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setDuration[" + aDuration + "]");
    }
    duration = aDuration;
  }

  @Override
  public TLcdProcedureLegAltitudeDescription getAltitudeDescription() {
    return altitudeDescription;
  }

  @Override
  public void setAltitudeDescription(TLcdProcedureLegAltitudeDescription aAltitudeDescription) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setAltitudeDescription[" + aAltitudeDescription + "]");
    }
    altitudeDescription = aAltitudeDescription;
  }

  @Override
  public double getAltitudeUpper() {
    return altitudeUpper;
  }

  @Override
  public void setAltitudeUpper(double aAltitudeUpper) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setAltitudeUpper[" + aAltitudeUpper + "]");
    }
    altitudeUpper = aAltitudeUpper;
  }

  @Override
  public double getAltitudeLower() {
    return altitudeLower;
  }

  @Override
  public void setAltitudeLower(double aAltitudeLower) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setAltitudeLower[" + aAltitudeLower + "]");
    }
    altitudeLower = aAltitudeLower;
  }

  @Override
  public TLcdProcedureLegIAPFixRole getIAPFixRole() {
    return iapFixRole;
  }

  @Override
  public void setIAPFixRole(TLcdProcedureLegIAPFixRole aIAPFixRole) {
    iapFixRole = aIAPFixRole;
  }

  @Override
  public String toString() {
    // Concatenating with an empty string gives "null" when no leg type is set, rather than
    // throwing; for a TF leg it gives the enum's own string form.
    return "" + type;
  }
}
