/*
 * Model descriptor for marker data: both constructors forward their arguments unchanged to i_2.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.i_2;
import com.luciad.datamodel.TLcdDataType;

public class TLcdMarkerModelDescriptor extends i_2 {

    /**
     * @deprecated Use {@link #TLcdMarkerModelDescriptor(String, String, String, TLcdDataType)} instead.
     */
    @Deprecated
    public TLcdMarkerModelDescriptor(String aName, String aDisplayName, String aDescription, String[] aFeatureNames, Class[] aFeatureDataTypes) {
        // Takes feature names and classes as two parallel arrays rather than a TLcdDataType.
        super(aName, aDisplayName, aDescription, aFeatureNames, aFeatureDataTypes);
    }

    public TLcdMarkerModelDescriptor(String aName, String aDisplayName, String aDescription, TLcdDataType aDataType) {
        super(aName, aDisplayName, aDescription, aDataType);
    }

}
