/*
 * Model descriptor for glide path data: both constructors forward their arguments unchanged to
 * i_2.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

public class TLcdGlidePathModelDescriptor extends i_2 {
    /**
     * @deprecated Use {@link #TLcdGlidePathModelDescriptor(String, String, String, TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdGlidePathModelDescriptor(String aName, String aDisplayName, String aDescription, String[] aFeatureNames, Class[] aFeatureDataTypes) {
        // Takes feature names and classes as two parallel arrays rather than a TLcdDataType.
        super(aName, aDisplayName, aDescription, aFeatureNames, aFeatureDataTypes);
    }

    public TLcdGlidePathModelDescriptor(String aName, String aDisplayName, String aDescription, TLcdDataType aDataType) {
        super(aName, aDisplayName, aDescription, aDataType);
    }

}
