/*
 * An NDB element with two typed properties: a collocated DME held in the field iN, and a location
 * that goes through the inherited a(...) and a com.luciad.internal.a.b.g wrapper. getValue and
 * setValue pick the property by identity. Anything else goes to com.luciad.internal.a.b.c, and
 * name-based access goes to com.luciad.internal.d.i. The data type comes either from the
 * constructor argument or from the object being copied.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class TLcdNDB extends com.luciad.ais.c.g implements h {

    /**
     * The two constants come from different types: jb from d_2.ap, and jc from d_2.aW, the same
     * source as TLcdTACAN's location.
     */
    public static final TLcdDataProperty jb = d_2.ap.getDeclaredProperty("CollocatedDME");
    public static final TLcdDataProperty jc = d_2.aW.getDeclaredProperty("location");

    private ILcdDME iN;
    private final TLcdDataType jd;

    /**
     * @deprecated This constructor does not set some crucial information, use {@link #TLcdNDB(h)} instead.
     */
    @Deprecated
    public TLcdNDB() {
        this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
    }

    /**
     * Initializes this object from the given object, taking over its data type.
     *
     * @param aNdbElement the object to copy.
     */
    public TLcdNDB(h aNdbElement) {
        // This path takes the source's data type without the assignability check that the
        // TLcdDataType constructor makes.
        super(aNdbElement);
        this.jd = aNdbElement.getDataType();
    }

    public TLcdNDB(TLcdDataType dataType) {
        if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.ap.isAssignableFrom(dataType)) {
            throw new IllegalArgumentException(d_2.ap + " is not assignable from " + dataType);
        }
        this.jd = dataType;
    }

    @Override
    public TLcdDataType getDataType() {
        return jd;
    }

    @Override
    public Object getValue(TLcdDataProperty aProperty) {
        if (aProperty == jb) return aW();
        // Returns a new wrapper on each call, so hasValue(jc) is always true. hasValue(jb) is true
        // only after a non-null DME has been set.
        if (aProperty == jc) return new com.luciad.internal.a.b.g(this);
        return com.luciad.internal.a.b.c.k(aProperty);
    }

    @Override
    public Object getValue(String aPropertyName) {
        return com.luciad.internal.d.i.d(this, aPropertyName);
    }

    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
        if (aProperty == jb) {
            // A value that is not an ILcdDME fails here with a ClassCastException.
            b((ILcdDME) aValue);
            return;
        }
        if (aProperty == jc) {
            // A value that is not a com.luciad.shape.b.x throws ClassCastException before a(...)
            // is called.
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
    public ILcdDME aW() {
        return iN;
    }

    @Override
    public void b(ILcdDME aDmeStation) {
        // Only replaces the reference; passing null clears the collocated DME.
        iN = aDmeStation;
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
