/*
 * Model descriptor for TACAN data: all three constructors forward their arguments unchanged to
 * i_2.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

public class TLcdTACANModelDescriptor extends i_2 {

    /**
     * @deprecated Use {@link #TLcdTACANModelDescriptor(String, String, String, TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdTACANModelDescriptor(String aName, String aDisplayName, String aDescription, String[] aFeatureNames, Class[] aFeatureDataTypes) {
        // Takes feature names and classes as two parallel arrays rather than a TLcdDataType.
        super(aName, aDisplayName, aDescription, aFeatureNames, aFeatureDataTypes);
    }

    /**
     * @deprecated Use {@link #TLcdTACANModelDescriptor(String, String, String, TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdTACANModelDescriptor(String aName, String aDisplayName, String aDescription, com.luciad.util.E aUnitType) {
        // Takes a com.luciad.util.E value in place of feature arrays or a data type, and passes it
        // straight to i_2.
        super(aName, aDisplayName, aDescription, aUnitType);
    }

    public TLcdTACANModelDescriptor(String aName, String aDisplayName, String aDescription, TLcdDataType aDataType) {
        super(aName, aDisplayName, aDescription, aDataType);
    }

}
