/*
 * A glide path element that exposes a single typed property, location, which is looked up on
 * d_2.ay. Reading location returns a new com.luciad.internal.a.b.g built around this object, and
 * writing it casts the value and passes it to the inherited a(...). Any other TLcdDataProperty
 * goes to com.luciad.internal.a.b.c, and every String-keyed call is handed to
 * com.luciad.internal.d.i with this object. The data type is fixed once, in the constructor.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class TLcdGlidePath extends com.luciad.ais.c.g implements d {
    /**
     * getValue and setValue compare against this constant with ==, so only this exact instance
     * selects the location branch.
     */
    public static final TLcdDataProperty iA = d_2.ay.getDeclaredProperty("location");
    private final TLcdDataType iE;

    /**
     * @deprecated Use {@link #TLcdGlidePath(TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdGlidePath() {
        this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
    }

    public TLcdGlidePath(TLcdDataType dataType) {
        // UNKNOWN_TYPE skips the check; any other type is accepted only when
        // d_2.ay.isAssignableFrom returns true for it, and otherwise an IllegalArgumentException
        // naming both types is thrown.
        if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.ay.isAssignableFrom(dataType)) {
            throw new IllegalArgumentException(d_2.ay + " is not assignable from " + dataType);
        }
        this.iE = dataType;
    }

    @Override
    public TLcdDataType getDataType() {
        return iE;
    }

    @Override
    public Object getValue(TLcdDataProperty aProperty) {
        // A new wrapper is created on each call, so hasValue(iA) is always true and two reads
        // never return the same instance.
        if (aProperty == iA) return new com.luciad.internal.a.b.g(this);
        return com.luciad.internal.a.b.c.k(aProperty);
    }

    @Override
    public Object getValue(String aPropertyName) {
        return com.luciad.internal.d.i.d(this, aPropertyName);
    }

    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
        if (aProperty == iA) {
            // A value that is not a com.luciad.shape.b.x fails here with a ClassCastException,
            // before a(...) is called.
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
    public boolean hasValue(TLcdDataProperty aProperty) {
        return getValue(aProperty) != null;
    }

    @Override
    public boolean hasValue(String aPropertyName) {
        return com.luciad.internal.d.i.e(this, aPropertyName);
    }
}
