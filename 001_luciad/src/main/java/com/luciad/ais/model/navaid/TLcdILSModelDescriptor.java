/*
 * Model descriptor for ILS data that, besides what i_2 holds, keeps four h_2 feature tables. Each
 * table has a getter and a setter, and each starts out null until its setter is called.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.h_2;
import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

public class TLcdILSModelDescriptor extends i_2 {
    /**
     * The accessor pairs do not follow field order: aZ/a use iT, ba/b use iQ, bb/c use iR, and
     * bc/d use iS.
     */
    private h_2 iQ;
    private h_2 iR;
    private h_2 iS;
    private h_2 iT;

    /**
     * @deprecated Use {@link #TLcdILSModelDescriptor(String, String, String, TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdILSModelDescriptor(String aName, String aDisplayName, String aDescription, String[] aFeatureNames, Class[] aFeatureDataTypes) {
        // Takes feature names and classes as two parallel arrays rather than a TLcdDataType.
        super(aName, aDisplayName, aDescription, aFeatureNames, aFeatureDataTypes);
    }

    public TLcdILSModelDescriptor(String aName, String aDisplayName, String aDescription, TLcdDataType aDataType) {
        super(aName, aDisplayName, aDescription, aDataType);
    }

    public h_2 aZ() {
        return iT;
    }

    /**
     * Replaces whatever aZ() returned before; passing null clears it.
     */
    public void a(h_2 aFeatureTable) {
        iT = aFeatureTable;
    }

    public h_2 ba() {
        return iQ;
    }

    public void b(h_2 aFeatureTable) {
        iQ = aFeatureTable;
    }

    public h_2 bb() {
        return iR;
    }

    public void c(h_2 aFeatureTable) {
        iR = aFeatureTable;
    }


    public h_2 bc() {
        return iS;
    }

    public void d(h_2 aFeatureTable) {
        iS = aFeatureTable;
    }
}
