package com.luciad.ais.model.navaid;

import com.luciad.util.logging.a;

/**
 * This class describes the <code>MarkerType</code>.
 */
public class TLcdMarkerFeatureClassMapper extends com.luciad.ais.model.o.f {
    private static a sLogger =
            com.luciad.util.logging.c.getLogger(TLcdMarkerFeatureClassMapper.class.getName());

    private static TLcdMarkerFeatureClassMapper iZ = null;

    /**
     * Returns the shared instance of this class
     *
     * @return the shared instance of this class
     */
    public static com.luciad.ais.model.o.b ai() {
        if (iZ == null) {
            iZ = new TLcdMarkerFeatureClassMapper();
        }
        return iZ;
    }

    protected TLcdMarkerFeatureClassMapper() {
        super();

        // The marker type is registered first. An IllegalArgumentException from any call skips the
        // remaining features and is only logged at trace level.
        try {
            //Marker Type
            a("Marker Type", com.luciad.ais.model.f.a.b.class);

            //Frequency
            a("Frequency", Float.class);

            //Frequency Unit
            a("Frequency Unit", com.luciad.ais.model.o.g.class);
        } catch (IllegalArgumentException e) {
            sLogger.trace("An exception occurred: " + e);
        }
    }
}
