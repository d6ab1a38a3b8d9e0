/*
 * An ILS made of up to one glide path, one localizer, one DME and a list of markers. Each one can
 * be set through its own setter or through setValue with one of the four property constants. Every
 * setter also passes the new element to d(...), which grows a single bounds object, ca, that
 * getBounds returns. The markers live in a list that is created empty in the constructor, and
 * c(...) can replace that list outright.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

import java.util.List;
import java.util.Vector;

public class TLcdILS implements e {
    /**
     * All four properties are read from d_2.aL. getValue and setValue match them with ==, and
     * hasValue uses equals for iH only.
     */
    public static final TLcdDataProperty iG = d_2.aL.getDeclaredProperty("GlidePath");
    public static final TLcdDataProperty iH = d_2.aL.getDeclaredProperty("Markers");
    public static final TLcdDataProperty iI = d_2.aL.getDeclaredProperty("Localizer");
    public static final TLcdDataProperty iJ = d_2.aL.getDeclaredProperty("DME");

    private m iK;
    private q iL;
    private List<s> iM;
    private ILcdDME iN;
    /**
     * Stays null until the first non-null element reaches d(...), so getBounds returns null for an
     * ILS that is still empty.
     */
    private com.luciad.shape.b.v ca;
    private final TLcdDataType iO;

    /**
     * @deprecated Use {@link #TLcdILS(TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdILS() {
        this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
    }

    public TLcdILS(TLcdDataType dataType) {
        if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.aL.isAssignableFrom(dataType)) {
            throw new IllegalArgumentException(d_2.aL + " is not assignable from " + dataType);
        }
        this.iO = dataType;
        // Starts as an empty Vector, so aU() returns 0 and hasValue(iH) is false until a marker is
        // added.
        iM = new Vector<s>();
    }

    @Override
    public TLcdDataType getDataType() {
        return iO;
    }

    /**
     * Get the value of a specific property.
     *
     * @param aProperty the property
     * @return the value, <code>null</code> if none
     */
    @Override
    public Object getValue(TLcdDataProperty aProperty) {
        // The order of the checks does not matter, because each property is a distinct constant.
        // An unmatched property goes to com.luciad.internal.a.b.c.k.
        if (aProperty == iJ) return aV();
        if (aProperty == iG) return aS();
        if (aProperty == iI) return aT();
        if (aProperty == iH) return aY();
        return com.luciad.internal.a.b.c.k(aProperty);
    }

    /**
     * Get the value of a specific property.
     *
     * @param aPropertyName the name of the property
     * @return the value, <code>null</code> if none
     */
    @Override
    public Object getValue(String aPropertyName) {
        return com.luciad.internal.d.i.d(this, aPropertyName);
    }

    /**
     * Set the value of a specific property.
     *
     * @param aProperty the property
     * @param aValue    the value to be set
     */
    @Override
    public void setValue(TLcdDataProperty aProperty, Object aValue) {
        // Each branch casts before it stores anything, so a value of the wrong type throws
        // ClassCastException and leaves the field unchanged. Markers arrive as a raw List and go
        // to c(...).
        if (aProperty == iJ) a((ILcdDME) aValue);
        else if (aProperty == iG) a((m) aValue);
        else if (aProperty == iI) a((q) aValue);
        else if (aProperty == iH) c((List) aValue);
        else com.luciad.internal.a.b.c.l(aProperty);
    }

    /**
     * Set the value of a specific property.
     *
     * @param aPropertyName the name of the property
     * @param aValue        the value to be set
     */
    @Override
    public void setValue(String aPropertyName, Object aValue) {
        com.luciad.internal.d.i.b(this, aPropertyName, aValue);
    }

    @Override
    public m aS() {
        return iK;
    }

    @Override
    public q aT() {
        return iL;
    }

    @Override
    public s ad(int index) {
        // An index outside 0 to aU()-1 throws from List.get.
        return iM.get(index);
    }

    @Override
    public int aU() {
        return iM.size();
    }

    @Override
    public ILcdDME aV() {
        return iN;
    }

    @Override
    public void a(m element) {
        iK = element;
        d(element);
    }

    @Override
    public void a(q localizer) {
        this.iL = localizer;
        d(localizer);
    }

    @Override
    public void a(s aMarker) {
        // Duplicates are kept: adding the same marker twice makes aU() grow by 2.
        iM.add(aMarker);
        d(aMarker);
    }

    @Override
    public void a(ILcdDME dme) {
        this.iN = dme;
        d(dme);
    }

    @Override
    public void b(s aMarker) {
        // Removes only the first equal marker and does nothing if none is found. The bounds in ca
        // are left as they are.
        iM.remove(aMarker);
    }

    @Override
    public com.luciad.shape.i getBounds() {
        return ca;
    }

    private void d(com.luciad.shape.D point) {
        // Example: with a glide path set first, ca becomes its cloned 3D editable bounds, and a
        // localizer set afterwards is passed to ca.u. A null point is ignored in both branches.
        if (ca == null && point != null) {
            ca = point.getBounds().cloneAs3DEditableBounds();
        } else {
            if (point != null) {
                ca.u(point);
            }
        }
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it alters this ILS without
     * touching ca.
     */
    List<s> aY() {
        return iM;
    }

    /**
     * Stores the caller's list as the marker list and feeds each marker to d(...). A null list
     * throws NullPointerException in the loop, after iM has already been set to null.
     */
    void c(List<s> segments) {
        iM = segments;
        for (s marker : segments) {
            d(marker);
        }
    }

    @Override
    public boolean hasValue(TLcdDataProperty aProperty) {
        // Markers count as present only when the list is non-null and has at least one element.
        // Every other property is present when getValue returns non-null.
        if (iH.equals(aProperty)) {
            return iM != null && !iM.isEmpty();
        } else {
            return getValue(aProperty) != null;
        }
    }

    @Override
    public boolean hasValue(String aPropertyName) {
        return com.luciad.internal.d.i.e(this, aPropertyName);
    }
}
