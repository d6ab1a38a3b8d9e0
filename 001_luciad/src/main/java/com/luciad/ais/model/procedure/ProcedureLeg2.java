/*
 * Holds one leg of a flight procedure as a mutable data object: a path terminator, fix and navaid
 * points, enumerated codes and numeric values, each kept in its own field. Values are reached
 * either through the typed getters and setters or generically through getValue and setValue, which
 * switch on the index of a TLcdDataProperty and forward to those accessors. The name-based
 * overloads hand off to DataObjectSupport. The data type is fixed at construction and checked
 * against AisDataModel.procedureLegType, and most setters write a trace message before storing
 * their argument.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.codes.AltitudeConstraint;
import com.luciad.ais.model.codes.FixType;
import com.luciad.ais.model.codes.PathTerminator;
import com.luciad.ais.model.codes.ProcedureSegment;
import com.luciad.ais.model.codes.ReportingRequirement;
import com.luciad.ais.model.codes.TurnDirection;
import com.luciad.ais.model.codes.TurnType;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;
import com.luciad.shape.ShapePoint;
import com.luciad.util.iso19103.Measure;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

/**
 * Leg of a procedure.
 */
public class ProcedureLeg2 implements MutableLeg, ProcedureLeg {

  /**
   * Shared by all legs and used only for trace output; each setter wraps its message in an
   * isTraceEnabled check, so the message string is built only when tracing is on.
   */
  private static Logger sLogger =
          LoggerFactory.getLogger(
                  ProcedureLeg2.class.getName());

  /**
   * -1 and an empty name are what a leg reports when sequence and identifier were never set; the
   * copy constructor carries them over unchanged.
   */
  private int sequenceNumber = -1;
  private String name = "";

  private ProcedureSegment routeType; // ProcedureSegment;

  private PathTerminator type;
  private ShapePoint fix;
  private FixType navaidType;
  private ReportingRequirement fixType;

  private TurnType fixOverflyType;
  private TurnDirection turnDirectionType;
  private ShapePoint arcCentreFix;
  private ShapePoint recommendedNavaid;

  /**
   * NaN marks a numeric value as not given; test it with Double.isNaN, since NaN compares unequal
   * to everything, itself included.
   */
  private double rho = Double.NaN;
  private double theta = Double.NaN;
  private double trueBearing = Double.NaN;
  private double distance = Double.NaN;
  private double duration = Double.NaN;

  private AltitudeConstraint altitudeDescription;
  private double altitudeUpper = Double.NaN;
  private double altitudeLower = Double.NaN;
  private double secondaryValueOne = Double.NaN;
  private double secondaryValueTwo = Double.NaN;
  private double secondaryValueThree = Double.NaN;

  /**
   * Unlike the double values, these Measure objects stay null until set, so hasValue reports them
   * absent; they are reached through property indices 18 and 19.
   */
  private Measure originalAltitudeUpper = null;
  private Measure originalAltitudeLower = null;

  /**
   * Final, so the type chosen at construction, or copied from another leg, stays fixed for the
   * leg's lifetime.
   */
  private final TLcdDataType dataType;

  /**
   * Construct an empty Procedure leg with empty identifier.
   *
   * @deprecated Use {@link #ProcedureLeg2(TLcdDataType)} instead
   */
  @Deprecated
  public ProcedureLeg2() {
    // Delegates with UNKNOWN_TYPE, which the typed constructor accepts without the
    // procedureLegType check.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Copy constructor.
   *
   * @param aLeg the leg to copy.
   */
  public ProcedureLeg2(ProcedureLeg2 aLeg) {
    // Copies field by field; object references such as the fix points and the original altitude
    // Measures are shared, not cloned, so moving aLeg's fix point afterwards also moves this leg's
    // fix. A null aLeg throws NullPointerException here.
    sequenceNumber = aLeg.sequenceNumber;
    name = aLeg.name;
    routeType = aLeg.routeType;
    type = aLeg.type;
    fix = aLeg.fix;
    navaidType = aLeg.navaidType;
    fixType = aLeg.fixType;
    fixOverflyType = aLeg.fixOverflyType;
    turnDirectionType = aLeg.turnDirectionType;
    arcCentreFix = aLeg.arcCentreFix;
    recommendedNavaid = aLeg.recommendedNavaid;
    rho = aLeg.rho;
    theta = aLeg.theta;
    trueBearing = aLeg.trueBearing;
    distance = aLeg.distance;
    duration = aLeg.duration;
    altitudeDescription = aLeg.altitudeDescription;
    altitudeUpper = aLeg.altitudeUpper;
    altitudeLower = aLeg.altitudeLower;
    originalAltitudeLower = aLeg.originalAltitudeLower;
    originalAltitudeUpper = aLeg.originalAltitudeUpper;
    secondaryValueOne = aLeg.secondaryValueOne;
    secondaryValueTwo = aLeg.secondaryValueTwo;
    secondaryValueThree = aLeg.secondaryValueThree;
    // Read through getDataType rather than the field, so a subclass that overrides getDataType
    // decides the copy's type.
    dataType = aLeg.getDataType();
  }

  /**
   * Creates a Procedure leg
   *
   * @param aCode code of the Procedure leg
   *
   * @deprecated Use {@link #ProcedureLeg2(TLcdDataType, String)} instead
   */
  @Deprecated
  public ProcedureLeg2(String aCode) {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE, aCode);
  }

  /**
   * Creates a ProcedureLeg2 with given datatype and code.
   *
   * @param aDataType the given type
   * @param aCode     the given leg type code
   */
  public ProcedureLeg2(TLcdDataType aDataType, String aCode) {
    // Validates the data type first; a null aCode then throws NullPointerException at the first
    // equals call.
    this(aDataType);
    // Each two-letter path terminator code maps to one PathTerminator constant, for example "TF"
    // gives trackToFix; matching is exact and case-sensitive, so "tf" or an unlisted code leaves
    // type null.
    if (aCode.equals("AF")) {
      type = PathTerminator.arcToFix;
    } else if (aCode.equals("CA")) {
      type = PathTerminator.courseToAltitude;
    } else if (aCode.equals("CD")) {
      type = PathTerminator.courseToDmeDistance;
    } else if (aCode.equals("CF")) {
      type = PathTerminator.courseToFix;
    } else if (aCode.equals("CI")) {
      type = PathTerminator.courseToIntercept;
    } else if (aCode.equals("CR")) {
      type = PathTerminator.courseToRadial;
    } else if (aCode.equals("DF")) {
      type = PathTerminator.directToFix;
    } else if (aCode.equals("FA")) {
      type = PathTerminator.fixToAltitude;
    } else if (aCode.equals("FC")) {
      type = PathTerminator.trackFromFixDistance;
    } else if (aCode.equals("FD")) {
      type = PathTerminator.fixToDme;
    } else if (aCode.equals("FM")) {
      type = PathTerminator.fixToManual;
    } else if (aCode.equals("HA")) {
      type = PathTerminator.holdToAltitude;
    } else if (aCode.equals("HF")) {
      type = PathTerminator.holdToFix;
    } else if (aCode.equals("HM")) {
      type = PathTerminator.holdToManual;
    } else if (aCode.equals("IF")) {
      type = PathTerminator.initialFix;
    } else if (aCode.equals("PI")) {
      type = PathTerminator.procedureTurnInbound;
    } else if (aCode.equals("RF")) {
      type = PathTerminator.radiusToFix;
    } else if (aCode.equals("TF")) {
      type = PathTerminator.trackToFix;
    } else if (aCode.equals("VA")) {
      type = PathTerminator.headingToAltitude;
    } else if (aCode.equals("VD")) {
      type = PathTerminator.headingToDme;
    } else if (aCode.equals("VI")) {
      type = PathTerminator.headingToIntercept;
    } else if (aCode.equals("VM")) {
      type = PathTerminator.headingToManual;
    } else if (aCode.equals("VR")) {
      type = PathTerminator.headingToRadial;
    } else if (aCode.equals("PT")) {
      type = PathTerminator.procedureTurn;
    } else if (aCode.equals("FT")) {
      type = PathTerminator.fixToTermination;
    }
  }

  /**
   * Constructs a new Procedure leg of a certain data type.
   *
   * @param aDataType the data type of the <code>ProcedureLeg2</code>
   */
  public ProcedureLeg2(TLcdDataType aDataType) {
    // The identity comparison with UNKNOWN_TYPE lets the deprecated constructors through; any
    // other type must be procedureLegType itself or a type assignable to it.
    if (aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE || AisDataModel.procedureLegType.isAssignableFrom(aDataType)) {
      dataType = aDataType;
    }
    else {
      // The exception leaves no leg behind, so every constructed leg has a type that passed this
      // check.
      throw new IllegalArgumentException(AisDataModel.procedureLegType + " is not assignable from " + aDataType);
    }
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // DataObjectSupport checks the property against this leg before its index is used to pick an
    // accessor.
    DataObjectSupport.checkProperty(this, aProperty);
    // Dispatches on the property's position in the data type. Primitive results are autoboxed, so
    // indices 0, 8 to 12, 14 and 15 never return null; for example an unset distance comes back as
    // Double NaN and an unset sequence as Integer -1.
    switch (aProperty.getIndex()) {
      case 0:
          return getSequence();
      case 1:
          return getIdentifier();
      case 2:
          return getTurnDirection();
      case 3:
          return getFix();
      case 4:
          return getNavaidType();
      case 5:
          return getArcType();
      case 6:
          return getArcCenter();
      case 7:
          return getRecommendedNavaid();
      case 8:
          return getArcRadius();
      case 9:
          return getTheta();
      case 10:
          return getCourse();
      case 11:
          return getDistance();
      case 12:
          return getDuration();
      case 13:
          return getSpeedLimit();
      case 14:
          return getSpeed();
      case 15:
          return getVerticalAngle();
      case 16:
          return getAltitudeRestriction();
      case 17:
          return getLegType();
      case 18:
          return getOriginalAltitudeUpper();
      case 19:
          return getOriginalAltitudeLower();

      // An index outside 0 to 19 goes to DataObjectUtil.failGet, and whatever it returns is
      // returned as the value.
      default :
          return DataObjectUtil.failGet(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return DataObjectSupport.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty,
                       Object o) {
    // As in getValue, the property is checked before its index is trusted.
    DataObjectSupport.checkProperty(this, aProperty);
    // Each case casts the value to the setter's parameter type: a value of another type throws
    // ClassCastException, and a null for an index whose setter takes an int or double throws
    // NullPointerException when unboxed (indices 0, 8 to 12, 14 and 15).
    switch (aProperty.getIndex()) {
      case 0:
          setSequence((Integer)o);
          break;
      case 1:
          setIdentifier((String)o);
          break;
      case 2:
          setTurnDirection((ProcedureSegment)o);
          break;
      case 3:
          setFix((ShapePoint)o);
          break;
      case 4:
          setNavaidType((TurnType)o);
          break;
      case 5:
          setArcType((TurnDirection)o);
          break;
      case 6:
          setArcCenter((ShapePoint)o);
          break;
      case 7:
          setRecommendedNavaid((ShapePoint)o);
          break;
      case 8:
          setCourse((Double)o);
          break;
      case 9:
          setAltitude((Double)o);
          break;
      case 10:
          setDistance((Double)o);
          break;
      case 11:
          setTheta((Double)o);
          break;
      case 12:
          setDuration((Double)o);
          break;
      case 13:
          setSpeedLimit((AltitudeConstraint)o);
          break;
      case 14:
          setSpeed((Double)o);
          break;
      case 15:
          setVerticalAngle((Double)o);
          break;
      case 16:
          setAltitudeRestriction((FixType)o);
          break;
      case 17:
          setLegType((PathTerminator)o);
          break;
      case 18:
          setOriginalAltitudeUpper((Measure)o);
          break;
      case 19:
          setOriginalAltitudeLower((Measure)o);
          break;

      // Unknown indices are handed to DataObjectUtil.failSet; no field of this leg changes.
      default :
          DataObjectUtil.failSet(aProperty);
          break;
    }
  }

  @Override
  public void setValue(String aPropertyName,
                       Object aValue) {
    DataObjectSupport.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Only null counts as absent: primitive-backed properties always report true, even when the
    // stored value is NaN or -1, while object fields such as the fix or leg type report false
    // until set.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return DataObjectSupport.hasValue(this, aPropertyName);
  }

  @Override
  public int getSequence() {
    return sequenceNumber;
  }

  @Override
  public void setSequence(int aSequenceNumber) {
    // Any int is accepted, negatives included; -1 is only the initial value.
    sequenceNumber = aSequenceNumber;
  }

  @Override
  public String getIdentifier() {
    return name;
  }

  @Override
  public void setIdentifier(String aName) {
    name = aName;
  }

  @Override
  public ProcedureSegment getTurnDirection() {
    return routeType;
  }

  @Override
  public void setTurnDirection(ProcedureSegment aRouteType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setRouteType[" + aRouteType + "]");
    }
    routeType = aRouteType;
  }

  @Override
  public PathTerminator getLegType() {
    return type;
  }

  @Override
  public void setLegType(PathTerminator aType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setType[" + aType + "]");
    }
    type = aType;
  }

  @Override
  public ShapePoint getFix() {
    return fix;
  }

  @Override
  public void setFix(ShapePoint aFix) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setFix[" + aFix + "]");
    }
    fix = aFix;
  }

  @Override
  public TurnType getNavaidType() {
    return fixOverflyType;
  }

  @Override
  public void setNavaidType(TurnType aFixOverflyType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setFixOverflyType[" + aFixOverflyType + "]");
    }
    fixOverflyType = aFixOverflyType;
  }

  @Override
  public TurnDirection getArcType() {
    return turnDirectionType;
  }

  @Override
  public void setArcType(TurnDirection aTurnDirectionType) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setTurnDirectionType[" + aTurnDirectionType + "]");
    }
    turnDirectionType = aTurnDirectionType;
  }

  @Override
  public ShapePoint getArcCenter() {
    return arcCentreFix;
  }

  @Override
  public void setArcCenter(ShapePoint aArcCentreFix) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setArcCentreFix[" + aArcCentreFix + "]");
    }
    arcCentreFix = aArcCentreFix;
  }

  @Override
  public ShapePoint getRecommendedNavaid() {
    return recommendedNavaid;
  }

  @Override
  public void setRecommendedNavaid(ShapePoint aRecommendedNavaid) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setRecommendedNavaid[" + aRecommendedNavaid + "]");
    }
    recommendedNavaid = aRecommendedNavaid;
  }

  @Override
  public double getArcRadius() {
    return rho;
  }

  @Override
  public void setCourse(double aRho) {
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
  public void setAltitude(double aTheta) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setTheta[" + aTheta + "]");
    }
    theta = aTheta;
  }

  @Override
  public double getCourse() {
    return trueBearing;
  }

  @Override
  public void setDistance(double aTrueBearing) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setTrueBearing[" + aTrueBearing + "]");
    }
    trueBearing = aTrueBearing;
  }

  @Override
  public double getDistance() {
    return distance;
  }

  @Override
  public void setTheta(double aDistance) {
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
  public AltitudeConstraint getSpeedLimit() {
    return altitudeDescription;
  }

  @Override
  public void setSpeedLimit(AltitudeConstraint aAltitudeDescription) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setAltitudeDescription[" + aAltitudeDescription + "]");
    }
    altitudeDescription = aAltitudeDescription;
  }

  @Override
  public double getSpeed() {
    return altitudeUpper;
  }

  @Override
  public void setSpeed(double aAltitudeUpper) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setAltitudeUpper[" + aAltitudeUpper + "]");
    }
    altitudeUpper = aAltitudeUpper;
  }

  @Override
  public double getVerticalAngle() {
    return altitudeLower;
  }

  @Override
  public void setVerticalAngle(double aAltitudeLower) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setAltitudeLower[" + aAltitudeLower + "]");
    }
    altitudeLower = aAltitudeLower;
  }

  @Override
  public Measure getOriginalAltitudeUpper() {
    return originalAltitudeUpper;
  }

  @Override
  public void setOriginalAltitudeUpper(Measure aUpper) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setOriginalAltitudeUpper[" + aUpper + "]");
    }
    originalAltitudeUpper = aUpper;
  }

  @Override
  public Measure getOriginalAltitudeLower() {
    return originalAltitudeLower;
  }

  @Override
  public void setOriginalAltitudeLower(Measure aLower) {
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("setOriginalAltitudeLower[" + aLower + "]");
    }
    originalAltitudeLower = aLower;
  }

  @Override
  public FixType getAltitudeRestriction() {
    return navaidType;
  }

  @Override
  public void setAltitudeRestriction(FixType aNavaidType) {
    // Stored without a trace message, unlike most other setters.
    navaidType = aNavaidType;
  }

  @Override
  public String toString() {
    // Shows only the leg type, as PathTerminator's toString renders it, or "null" when no type was
    // set, for example after an unrecognised code.
    return String.valueOf(type);
  }
}
