/*
 * A TACAN element with two typed properties: a collocated value of type A held in the field iv,
 * and a location that goes through the inherited a(...) and a com.luciad.internal.a.b.g wrapper.
 * getValue and setValue select by identity, send other properties to com.luciad.internal.a.b.c,
 * and hand String-keyed access to com.luciad.internal.d.i. The copy constructor clones the
 * source's A and keeps its data type.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class TLcdTACAN extends com.luciad.ais.c.g implements j {

    /**
     * Location is taken from d_2.aW, and CollocatedVOR from d_2.aE, which is also the type the
     * constructor checks against.
     */
    public static final TLcdDataProperty jg = d_2.aW.getDeclaredProperty("location");
    public static final TLcdDataProperty jh = d_2.aE.getDeclaredProperty("CollocatedVOR");

    private A iv;
    private final TLcdDataType ji;

    /**
     * @deprecated Use {@link #TLcdTACAN(TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdTACAN() {
        this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
    }

    /**
     * Creates a copy of the given object, taking over its data type and a clone of its collocated VOR.
     *
     * @param aVorStation the object to copy.
     */
    public TLcdTACAN(TLcdTACAN aVorStation) throws CloneNotSupportedException {
        super(aVorStation);
        // Copies the data type as it is, without the assignability check.
        ji = aVorStation.getDataType();
        // Stores the result of clone() on the source's VOR, or null when it has none.
        // CloneNotSupportedException propagates to the caller.
        a(aVorStation.aQ() == null ? null : (A) aVorStation.aQ().clone());
    }

    public TLcdTACAN(TLcdDataType dataType) {
        // UNKNOWN_TYPE bypasses the check; any other type that d_2.aE is not assignable from is
        // rejected with IllegalArgumentException.
        if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.aE.isAssignableFrom(dataType)) {
            throw new IllegalArgumentException(d_2.aE + " is not assignable from " + dataType);
        }
        this.ji = dataType;
    }

    @Override
    public TLcdDataType getDataType() {
        return ji;
    }

    @Override
    public Object getValue(TLcdDataProperty aProperty) {
        if (aProperty == jh) return aQ();
        // A new wrapper is built on each call, so hasValue(jg) is always true. hasValue(jh)
        // depends on iv being non-null.
        if (aProperty == jg) return new com.luciad.internal.a.b.g(this);
        return com.luciad.internal.a.b.c.k(aProperty);
    }

    @Override
    public Object getValue(String aPropertyName) {
        return com.luciad.internal.d.i.d(this, aPropertyName);
    }

    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
        if (aProperty == jh) {
            // A value that is not an A throws ClassCastException before iv changes.
            a((A) aValue);
            return;
        }
        if (aProperty == jg) {
            a((com.luciad.shape.b.x) aValue);
            return;
        }
        com.luciad.internal.a.b.c.l(aProperty);

    }

    @Override
    public void setValue(String aPropertyName, Object aValue) {
        com.luciad.internal.d.i.b(this, aPropertyName, aValue);
    }

    @Override
    public A aQ() {
        return iv;
    }

    @Override
    public void a(A aVORInfo) {
        // Stores the reference without copying it; null clears the collocated value.
        iv = aVORInfo;
    }

    @Override
    public boolean hasValue(TLcdDataProperty aProperty) {
        return getValue(aProperty) != null;
    }

    @Override
    public boolean hasValue(String aPropertyName) {
        return com.luciad.internal.d.i.e(this, aPropertyName);
    }
}
