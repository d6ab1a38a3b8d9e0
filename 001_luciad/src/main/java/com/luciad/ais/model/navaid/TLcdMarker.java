/*
 * A marker element whose only typed property is location, taken from d_2.bb. Reading location
 * wraps this object in a new com.luciad.internal.a.b.g, and writing it goes through the inherited
 * a(...). Other TLcdDataProperty instances go to com.luciad.internal.a.b.c, and String-keyed calls
 * are delegated to com.luciad.internal.d.i.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class TLcdMarker extends com.luciad.ais.c.g implements g {
    /**
     * Unlike the other location constants in this package, this one is private, so callers outside
     * this class cannot use it as the key for getValue or setValue.
     */
    private static final TLcdDataProperty iX = d_2.bb.getDeclaredProperty("location");
    private final TLcdDataType iY;

    /**
     * @deprecated Use {@link #TLcdMarker(TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdMarker() {
        this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
    }

    public TLcdMarker(TLcdDataType dataType) {
        // UNKNOWN_TYPE is accepted without a check; any other type must pass
        // d_2.bb.isAssignableFrom, or the constructor throws IllegalArgumentException.
        if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.bb.isAssignableFrom(dataType)) {
            throw new IllegalArgumentException(d_2.bb + " is not assignable from " + dataType);
        }
        this.iY = dataType;
    }

    @Override
    public TLcdDataType getDataType() {
        return iY;
    }

    @Override
    public Object getValue(TLcdDataProperty aProperty) {
        // A fresh wrapper is returned on each call, so hasValue on this property is always true.
        if (aProperty == iX) return new com.luciad.internal.a.b.g(this);
        return com.luciad.internal.a.b.c.k(aProperty);
    }

    @Override
    public Object getValue(String aPropertyName) {
        return com.luciad.internal.d.i.d(this, aPropertyName);
    }

    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
        if (aProperty == iX) {
            // A value that is not a com.luciad.shape.b.x throws ClassCastException here.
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
